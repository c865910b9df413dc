/*
 * Sets the more-options container to GONE when its animation ends and also when it is cancelled,
 * so the panel ends up hidden even if the collapse is interrupted.
 */
package com.cyvorio.wb.student.modules.message;

import android.view.View;

import com.nineoldandroids.animation.Animator;

final class HideOnAnimationListener implements Animator.AnimatorListener {

	HideOnAnimationListener(EMChatFragment emchatfragment) {
		fragment = emchatfragment;
	}

	public final void onAnimationStart(Animator animator) {
	}

	public final void onAnimationRepeat(Animator animator) {
	}

	public final void onAnimationEnd(Animator animator) {
		fragment.moreContainer.setVisibility(View.GONE);
	}

	public final void onAnimationCancel(Animator animator) {
		fragment.moreContainer.setVisibility(View.GONE);
	}

	final EMChatFragment fragment;
}
