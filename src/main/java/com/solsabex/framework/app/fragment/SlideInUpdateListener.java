/*
 * Per-frame update for the dialog slide-in that moves the content container vertically by half the
 * recorded height times the animated value.
 */
package com.solsabex.framework.app.fragment;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

final class SlideInUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final DialogFragment dialog;


    SlideInUpdateListener(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Example: dialogFlag 400 and animated value 0.5 give 400 * 0.5 / 2 = 100 pixels down; the
        // animated value must be a Float or the cast fails.
        float shift = this.dialog.dialogFlag * ((Float) animation.getAnimatedValue()).floatValue() / 2.0F;
        ViewHelper.setTranslationY(this.dialog.getContentContainer(), shift);
    }
}
