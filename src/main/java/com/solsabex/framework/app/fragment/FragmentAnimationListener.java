/*
 * View-animation listener that treats the end of an animation as the fragment's panel closing,
 * calling onPanelClosed with no panel view; start and repeat do nothing.
 */
package com.solsabex.framework.app.fragment;

import android.view.View;
import android.view.animation.Animation;

final class FragmentAnimationListener implements android.view.animation.Animation.AnimationListener {
	
	final BaseUIFragment fragment;

    FragmentAnimationListener(BaseUIFragment fragment) {
		this.fragment=fragment;
	}

	@Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    	fragment.onPanelClosed((View) null);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
};
