/*
 * Ends the call screen after a disconnect: it passes 0 to setCallLayoutVisibility, starts an 800
 * ms fade from opaque to transparent on the root layout, and finishes the activity.
 */
package com.cyvorio.wb.student.modules.message;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.cyvorio.student.grammar.R;

final class FadeOutRunnable implements Runnable {
	FadeOutRunnable(ShowCallErrorRunnable showcallerrorrunnable) {
		parent = showcallerrorrunnable;
	}

	public final void run() {
		parent.listener.activity.setCallLayoutVisibility(0);
		Animation animation = new AlphaAnimation(1.0F, 0.0F);
		animation.setDuration(800L);
		parent.listener.activity.findViewById(R.id.root_layout).startAnimation(animation);
		parent.listener.activity.finish();
	}

	final ShowCallErrorRunnable parent;
}
