/*
 * Animator listener that reports a finished hide animation to the fragment as a closed panel,
 * passing no panel view; the other three callbacks do nothing.
 */
package com.solsabex.framework.app.fragment;

import android.view.View;
import com.nineoldandroids.animation.Animator;

final class AnimationHideListener implements Animator.AnimatorListener {
	
	final AnimationFragment animationFragment;
	
	AnimationHideListener(AnimationFragment fragment) {
		this.animationFragment=fragment;
	}
	
    @Override
    public final void onAnimationStart(Animator a) {
    }

    @Override
    public final void onAnimationRepeat(Animator a) {
    }

    @Override
    public final void onAnimationEnd(Animator a) {
    	this.animationFragment.onPanelClosed((View) null);
    }

    @Override
    public final void onAnimationCancel(Animator a) {
    }
}
