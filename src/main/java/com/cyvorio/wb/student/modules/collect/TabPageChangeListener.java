/*
 * Keeps the tab highlight and detail title in step with the pager: page 0 shows the collected tab,
 * and any other page the ignored tab.
 */
package com.cyvorio.wb.student.modules.collect;

import android.support.v4.view.ViewPager;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final ProblemSetFragment fragment;

	TabPageChangeListener(final ProblemSetFragment fragment){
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
		fragment.showCategory(arg0 == 0);
	}
	

}
