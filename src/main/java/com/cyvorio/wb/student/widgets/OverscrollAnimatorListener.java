/*
 * Restarts the bounce-back after a cancelled one has ended. OverscrollAnimator.finish adds this
 * listener and then cancels. A cancelled Animator still reports its end, so animateBack runs again
 * from the current pull offset.
 */
package com.cyvorio.wb.student.widgets;

import android.animation.Animator;

final class OverscrollAnimatorListener implements Animator.AnimatorListener {
	OverscrollAnimatorListener(OverscrollAnimator overscrollAnimator) {
		this.ownerOverscrollAnimator = overscrollAnimator;
	}

	final OverscrollAnimator ownerOverscrollAnimator;

	@Override
	public final void onAnimationCancel(Animator animator) {
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		ownerOverscrollAnimator.animateBack();
	}

	@Override
	public final void onAnimationRepeat(Animator animator) {
	}

	@Override
	public final void onAnimationStart(Animator animator) {
	}
}
