package com.cyvorio.base.app;

import android.view.View;
import com.nineoldandroids.animation.Animator;

/**
 * When the show animation starts, re-reads the content panel's measured height into the dialog and
 * makes the panel visible. The repeat, end and cancel callbacks do nothing.
 */
final class ExpandListener implements Animator.AnimatorListener {
    final BoxListMoreDialog dialog;

    ExpandListener(BoxListMoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // This runs after the 100 ms start delay. The height that ExpandUpdateListener scales is
        // therefore the one measured at that moment, not when the animator was created.
        dialog.contentHeight = dialog.contentLayout.getMeasuredHeight();

        dialog.contentLayout.setVisibility(View.VISIBLE);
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
