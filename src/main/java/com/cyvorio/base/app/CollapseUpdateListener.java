package com.cyvorio.base.app;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * On each frame of the hide animation, sets the dialog's content height to the animated fraction
 * times contentHeight, then asks for a new layout pass so the panel shrinks.
 */
final class CollapseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BoxListMoreDialog dialog;

    CollapseUpdateListener(BoxListMoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();

        // The cast truncates. For example, 0.333 × 400 = 133.2 gives 133 px, and the final frame
        // at 0 leaves a height of 0.
        int height = (int) (value * dialog.contentHeight);
        dialog.contentLayout.getLayoutParams().height = height;
        dialog.contentLayout.requestLayout();
    }
}
