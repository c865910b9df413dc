/*
 * Chooses the question to open when the detail fragment's page changes, comparing the new page
 * against its currentIndex to detect a backward move.
 */
package com.cyvorio.wb.student.modules.collect;

import android.support.v4.view.ViewPager;

import com.cyvorio.wb.student.modules.common.question.BaseQuestionFragment;

final class DetailQuestionPageListener implements ViewPager.OnPageChangeListener {
	final ProblemDetailFragment fragment;
	DetailQuestionPageListener(final ProblemDetailFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public final void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public final void onPageSelected(int arg0) {
		// Going back opens that page's last question, e.g. a page with 5 questions opens at index
		// 4; going forward or staying put opens index 0.
		if(arg0 < fragment.currentIndex){
			BaseQuestionFragment questionFragment = (BaseQuestionFragment) fragment.pagerAdapter.getItem(arg0);
			fragment.showQuestion(arg0,questionFragment.getQuestionCount() -1);
		}else{
			fragment.showQuestion(arg0,0);
		}
		
	}

}
