/*
 * Relays page selections to ProblemDetailFragment.showQuestion, passing the fragment's main pager
 * position together with the newly selected page index; scroll callbacks are ignored.
 */
package com.cyvorio.wb.student.modules.collect;

import android.support.v4.view.ViewPager;

/**
 * 详细列表变动通知器
 *
 */
final class DetailPageSyncListener implements ViewPager.OnPageChangeListener {
	final ProblemDetailFragment fragment;

	DetailPageSyncListener(final ProblemDetailFragment fragment){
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
		fragment.showQuestion(fragment.viewPager.getCurrentItem(),arg0);
	}

}
