/*
 * Moves questionPager one position forward with a smooth scroll; ViewPager clamps the target, so
 * on the last page nothing changes.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.view.View;

final class NextPageClickListener implements View.OnClickListener {
	final DoHomeworkFragment fragment;

	NextPageClickListener(DoHomeworkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.questionPager.setCurrentItem(fragment.questionPager.getCurrentItem() + 1, true);
	}
}
