package com.solsabex.framework.app.fragment;

import android.view.View;

/**
 * Only callback c acts. It reports the panel as closed with a null view.
 */
final class AnimationHideListener implements com.b.a.b_2 {
	
	final AnimationFragment animationFragment;
	
	AnimationHideListener(AnimationFragment fragment) {
		this.animationFragment=fragment;
	}
	
    @Override
    public final void a(com.b.a.a_2 a) {
    }

    @Override
    public final void b(com.b.a.a_2 a) {
    }

    @Override
    public final void c(com.b.a.a_2 a) {
    	this.animationFragment.onPanelClosed((View) null);
    }

    @Override
    public final void d(com.b.a.a_2 a) {
    }
}
