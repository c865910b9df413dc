package com.solsabex.framework.app.fragment;

import com.b.a.aj;
import com.b.a.aq;

final class SlideInUpdateListener implements aq {

    final DialogFragment dialog;


    SlideInUpdateListener(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void a(aj animation) {
        // Example: dialogFlag 600 and value 0.5 give 600 * 0.5 / 2 = 150.
        float shift = this.dialog.dialogFlag * ((Float) animation.g()).floatValue() / 2.0F;
        com.b.c.a_2.a(this.dialog.getContentContainer(), shift);
    }
}
