/*
 * Makes the more-options container visible as soon as its animation starts, so the opening
 * animation plays on a shown view; end, repeat and cancel do nothing.
 */
package com.cyvorio.wb.student.modules.message;

import android.view.View;

import com.nineoldandroids.animation.Animator;

final class ShowOnAnimationListener implements Animator.AnimatorListener {

	ShowOnAnimationListener(EMChatFragment emchatfragment) {
		fragment = emchatfragment;
	}

	public final void onAnimationStart(Animator animator) {
		fragment.moreContainer.setVisibility(View.VISIBLE);
	}

	public final void onAnimationRepeat(Animator animator) {
	}

	public final void onAnimationEnd(Animator animator) {
	}

	public final void onAnimationCancel(Animator animator) {
	}

	final EMChatFragment fragment;
}
