/*
 * Forwards a page selection from the pager it is attached to as a sub-question index, paired with
 * questionPager's current item as the outer position in fragment.gotoQuestion.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.support.v4.view.ViewPager;

final class DoHomeworkPageListener implements ViewPager.OnPageChangeListener {
	final DoHomeworkFragment fragment;

	DoHomeworkPageListener(DoHomeworkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int index) {
		fragment.gotoQuestion(fragment.questionPager.getCurrentItem(), index);
	}
}
