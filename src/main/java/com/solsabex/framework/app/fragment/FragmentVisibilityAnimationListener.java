/*
 * View-animation listener that, when the animation ends, reports the fragment's panel as opened or
 * closed, as chosen by a flag fixed at construction.
 */
package com.solsabex.framework.app.fragment;

import android.view.View;
import android.view.animation.Animation;

final class FragmentVisibilityAnimationListener implements Animation.AnimationListener{

	/**
	 * Fixed per listener, so opening and closing each need their own instance.
	 */
	private final boolean showOnEnd;

	final BaseUIFragment fragment;

    FragmentVisibilityAnimationListener(BaseUIFragment fragment, boolean showOnEnd) {
		this.fragment=fragment;
		this.showOnEnd=showOnEnd;
	}

	@Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {

        if (showOnEnd) {
        	fragment.onPanelOpened((View) null);
        } else {
        	fragment.onPanelClosed((View) null);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
};
