package com.cyvorio.wb.student.widgets;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.animation.DecelerateInterpolator;

/**
 * Drives the bounce-back of an edge pull through the animated "pull" property.
 */
final class OverscrollAnimator {
	Animator animator;
	float pullOffset;
	
	final BoundaryBounceViewPager pager;

	private OverscrollAnimator(BoundaryBounceViewPager pager) {
		this.pager = pager;
	}

	OverscrollAnimator(BoundaryBounceViewPager pager, byte unused) {
		this(pager);
	}

	/**
	 * 松手后 回弹动画
	 */
	final void animateBack() {
		// Only runs on SDK above 11; otherwise no animation starts and pullOffset keeps its value.
		if (Build.VERSION.SDK_INT > 11) {
			animator = ObjectAnimator.ofFloat(this, "pull", new float[] { pullOffset, 0 });
			animator.setInterpolator(new DecelerateInterpolator());
			float f = Math.abs(0 - pullOffset);
			// Duration scales with the pull, e.g. duration 400 and pullOffset -0.5 give 200 ms.
			animator.setDuration((long) (pager.duration * f));
			animator.start();
		}
	}

	/** Cancels a running bounce-back and starts it again once cancelled, or starts it right away. */
	static void finish(OverscrollAnimator overscrollAnimator) {
		// Animator.cancel() also fires onAnimationEnd, so the listener restarts the bounce from
		// the current pullOffset.
		if (overscrollAnimator.animator != null && overscrollAnimator.animator.isRunning()) {
			overscrollAnimator.animator.addListener(new OverscrollAnimatorListener(overscrollAnimator));
			overscrollAnimator.animator.cancel();
		} else {
			overscrollAnimator.animateBack();
		}
	}

	/** Whether the pull goes past the first or the last page. */
	static boolean isActive(OverscrollAnimator overscrollAnimator) {
		// Empty adapters give count - 1 == -1, which no page index matches.
		return overscrollAnimator.pager.pageOffsetHint == 0 && overscrollAnimator.pullOffset < 0.0F
				|| overscrollAnimator.pager.getAdapter().getCount() - 1 == overscrollAnimator.pager.pageOffsetHint
						&& overscrollAnimator.pullOffset > 0.0F;
	}

	/** Setter for the animated "pull" property. */
	@SuppressWarnings("unused")
	public final void setPull(float value) {
		pullOffset = value;

		BoundaryBounceViewPager.invalidateChildren(pager);
	}
}
