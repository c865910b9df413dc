/*
 * Feeds a fragment pager from a list handed in through setPageFragments; until that list is set,
 * the pager sees zero pages.
 */
package com.cyvorio.wb.student.modules.collect;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

final class CollectPagerAdapter extends FragmentPagerAdapter {
	
	/**
	 * Raw list whose elements must be Fragment instances, since getItem casts each one it returns.
	 */
	private List pageFragments;

	public CollectPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public final void setPageFragments(List fragments){
		pageFragments=fragments;
	}
	
	@Override
	public final int getCount() {
		return pageFragments == null? 0 : pageFragments.size();
	}

	@Override
	public final Fragment getItem(int position) {
		return (Fragment) pageFragments.get(position);
	}

}
