/*
 * Same scroll as ScrollToStartRunnable: to the content view's top padding, moving the padded area
 * out of view.
 */
package com.cyvorio.wb.student.widgets;

final class ScrollToTopRunnable implements Runnable {
	ScrollToTopRunnable(BoundaryScrollView scrollView) {
		this.scrollView = scrollView;
	}
	
	final BoundaryScrollView scrollView;

	@Override
	public final void run() {
		scrollView.scrollTo(0, scrollView.contentView.getPaddingTop());
	}
}
