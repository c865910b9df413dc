package com.solsabex.framework.app.fragment;

import com.b.a.aj;
import com.b.a.aq;
import com.solsabex.framework.utils.DisplayUtils;

final class SlideOutUpdateListener implements aq {

    final DialogFragment dialog;

    SlideOutUpdateListener(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void a(aj animation) {
        // Example: screen height 1920, dialogFlag 600 and value 1.0 give (1920 - 600) * 1.0 / 2 =
        // 660.
        float shift = (DisplayUtils.getScreenHeight(this.dialog.getActivity()) - this.dialog.dialogFlag) * ((Float) animation.g()).floatValue() / 2.0F;
        // dialogFlag is written by SlideOutStartListener.a from contentLayout's measured height;
        // the shift is passed negated.
        com.b.c.a_2.a(this.dialog.contentLayout, -shift);
    }
}
