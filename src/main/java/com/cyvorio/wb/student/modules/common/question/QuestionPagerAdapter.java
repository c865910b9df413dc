/*
 * Pager adapter over a ready-made list of question fragments. The count is 0 until setQuestions
 * gives it a non-null list.
 */
package com.cyvorio.wb.student.modules.common.question;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

final class QuestionPagerAdapter extends FragmentPagerAdapter {
	private List questions;

	public QuestionPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public final void setQuestions(List list) {
		questions = list;
	}

	@Override
	public final int getCount() {
		int count;
		if (questions == null) {
			count = 0;
		} else {
			count = questions.size();
		}
		return count;
	}

	@Override
	public final Fragment getItem(int index) {
		// Each element must be a Fragment. The support FragmentPagerAdapter asks for an item only
		// when no fragment for that position is already attached.
		return (Fragment) questions.get(index);
	}
}
