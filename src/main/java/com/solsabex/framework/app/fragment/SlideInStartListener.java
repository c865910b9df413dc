/*
 * Start hook for the dialog's slide-in animation: it records the content container's measured
 * height into the dialog's dialogFlag, then makes the container visible. SlideInUpdateListener
 * reads that height on every frame, so it must be stored here before the first update runs.
 */
package com.solsabex.framework.app.fragment;

import android.view.View;
import com.nineoldandroids.animation.Animator;

final class SlideInStartListener implements Animator.AnimatorListener {

    final DialogFragment dialog;


    SlideInStartListener(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.dialog.dialogFlag = this.dialog.getContentContainer().getMeasuredHeight();
        this.dialog.getContentContainer().setVisibility(View.VISIBLE);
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
