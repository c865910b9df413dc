/*
 * Scrolls so the view's Y equals the content's top padding; with 40px padding this is scrollTo(0,
 * 40).
 */
package com.cyvorio.wb.student.widgets;

final class ScrollToStartRunnable implements Runnable {
	ScrollToStartRunnable(BoundaryScrollView boundaryscrollview) {
		scrollView = boundaryscrollview;
	}

	final BoundaryScrollView scrollView;

	@Override
	public final void run() {
		scrollView.scrollTo(0, scrollView.contentView.getPaddingTop());
	}
}
