/*
 * Serves the fragments from the list given to setItems by position; with no list the count is 0,
 * so setItems must run before any position is requested.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

final class QuestionPagerAdapter extends FragmentPagerAdapter {
	private List<Fragment> items;

	public QuestionPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public final void setItems(List<Fragment> list) {
		this.items = list;
	}

	@Override
	public final int getCount() {
		if (items == null) {
			return 0;
		}
		return items.size();
	}

	@Override
	public final Fragment getItem(int pos) {
		return this.items.get(pos);
	}
}
