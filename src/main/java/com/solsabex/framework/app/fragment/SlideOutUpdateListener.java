/*
 * Per-frame update that shifts contentLayout upward by half of the screen height minus the
 * recorded dialog height, scaled by the animated value.
 */
package com.solsabex.framework.app.fragment;

import com.nineoldandroids.animation.ValueAnimator;
import com.solsabex.framework.utils.DisplayUtils;
import com.nineoldandroids.view.ViewHelper;

final class SlideOutUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final DialogFragment dialog;

    SlideOutUpdateListener(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Example: screen height 1920, dialogFlag 400 and value 1.0 give (1920 - 400) * 1 / 2 =
        // 760, applied as -760 so the layout moves up.
        float shift = (DisplayUtils.getScreenHeight(this.dialog.getActivity()) - this.dialog.dialogFlag) * ((Float) animation.getAnimatedValue()).floatValue() / 2.0F;
        ViewHelper.setTranslationY(this.dialog.contentLayout, -shift);
    }
}
