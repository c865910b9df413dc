/*
 * Start hook for the slide-out animation: it stores contentLayout's measured height in the
 * dialog's dialogFlag and makes contentLayout visible. SlideOutUpdateListener subtracts that
 * stored height from the screen height to work out each frame's offset.
 */
package com.solsabex.framework.app.fragment;

import android.view.View;
import com.nineoldandroids.animation.Animator;

final class SlideOutStartListener implements Animator.AnimatorListener {

    final DialogFragment dialog;


    SlideOutStartListener(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.dialog.dialogFlag = this.dialog.contentLayout.getMeasuredHeight();
        this.dialog.contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }
}
