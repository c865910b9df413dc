/*
 * Registered on the group-question pager; it passes only page-selected events on to the fragment's
 * external listener. The listener is read at event time, so one set after the pager is built still
 * receives events; while it is null, events are dropped.
 */
package com.cyvorio.wb.student.modules.common.question;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class PageChangeForwarder implements OnPageChangeListener {
	final MultiQuestionFragment fragment;

	PageChangeForwarder(MultiQuestionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int index, float arg1, int arg2) {
	}

	@Override
	public final void onPageSelected(int index) {
		// Scroll and scroll-state events are ignored; only the selected index is passed on.
		if (fragment.externalPageListener != null) {
			fragment.externalPageListener.onPageSelected(index);
		}
	}
}
