/*
 * Steps the scroll view's scroller one frame, scrolls to its current Y, and re-posts itself on the
 * view until the scroller is finished.
 */
package com.cyvorio.wb.student.widgets;

final class FlingRunnable implements Runnable {
	final BoundaryScrollView scrollView;

	FlingRunnable(BoundaryScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public final void run() {
		scrollView.scroller.computeScrollOffset();
		scrollView.scrollTo(0, scrollView.scroller.getCurrY());
		if (!scrollView.scroller.isFinished()) {
			scrollView.post(this);
		}
	}
}
