package com.cyvorio.base.app;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * On each frame of the show animation, sets the dialog's content height to the animated fraction
 * times contentHeight and requests a layout pass, so the panel grows from 0 to its measured
 * height.
 */
final class ExpandUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BoxListMoreDialog dialog;

    ExpandUpdateListener(BoxListMoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        // For example, fraction 0.25 of a 400 px panel gives 100 px. Truncation keeps the value a
        // whole pixel count.
        int height = (int) (value * dialog.contentHeight);
        dialog.contentLayout.getLayoutParams().height = height;
        dialog.contentLayout.requestLayout();
    }
}
