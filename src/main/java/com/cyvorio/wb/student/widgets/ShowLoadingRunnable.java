/*
 * Shows the loading panel. It sets the hint only when non-empty, so an empty message keeps the
 * earlier text. It then starts the rotate_round animation on the image and hides the fragment's
 * empty view.
 */
package com.cyvorio.wb.student.widgets;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.cyvorio.student.grammar.R;

final class ShowLoadingRunnable implements Runnable {

	ShowLoadingRunnable(LoadingStateView owner,String message) {
		this.owner = owner;
		this.hint = message;
	}

	final LoadingStateView owner;
	final String hint;

	@Override
	public final void run() {
		if ((this.owner.hintText != null) && (!TextUtils.isEmpty(this.hint))) {
			this.owner.hintText.setText(this.hint);
		}
		owner.setVisibility(View.VISIBLE);
		Animation localAnimation = AnimationUtils
				.loadAnimation(this.owner.getContext(), R.anim.rotate_round);
		// A linear interpolator keeps the rotation at a constant speed, with no easing on each
		// turn.
		localAnimation.setInterpolator(new LinearInterpolator());
		this.owner.loadingImage.startAnimation(localAnimation);
		this.owner.getFragment().getEmptyView().setVisibility(View.GONE);
	}
}
