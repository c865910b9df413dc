/*
 * Keeps DoHomeworkFragment in step with its outer question pager on each page selection; the
 * scroll callbacks do nothing.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.support.v4.view.ViewPager;

import com.cyvorio.wb.student.modules.common.question.BaseQuestionFragment;
import com.cyvorio.wb.student.modules.common2.FragmentWidgets;

final class DoHomeworkPageChangeListener implements ViewPager.OnPageChangeListener {
	final DoHomeworkFragment fragment;

	DoHomeworkPageChangeListener(DoHomeworkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int pos) {
		if (pos == (fragment.pagerAdapter.getCount()) - 1) {
			((FragmentWidgets) fragment.getUIFragmentHelper()).getTitleBar().setRightText("");
		} else {
			fragment.setupMenuButton();
		}

		// Moving back below currentIndex lands on the page's last sub-question, e.g. index 3 of a
		// four-question page; otherwise it starts at 0.
		if (pos < fragment.currentIndex) {
			BaseQuestionFragment f = (BaseQuestionFragment) fragment.pagerAdapter.getItem(pos);
			fragment.gotoQuestion(pos, f.getQuestionCount() - 1);
		} else {
			fragment.gotoQuestion(pos, 0);
		}

		// retryCount holds the previously selected page, so history is saved for it before pos
		// replaces it.
		fragment.saveAnswerHistory(fragment.retryCount);
		fragment.retryCount = pos;
	}
}
