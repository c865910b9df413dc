/*
 * Animation listener that makes the folder panel INVISIBLE when its animation ends. The panel
 * checks in the back, toggle and submit listeners test only for VISIBLE, so they then treat the
 * panel as closed.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.view.View;
import android.view.animation.Animation;

final class PanelFadeOutListener implements Animation.AnimationListener {
    final PhotoPickFragment fragment;

    PanelFadeOutListener(PhotoPickFragment pickFragment) {
        fragment = pickFragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        fragment.folderPanel.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
