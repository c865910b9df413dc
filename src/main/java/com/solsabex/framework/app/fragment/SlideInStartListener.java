package com.solsabex.framework.app.fragment;

import android.view.View;

final class SlideInStartListener implements com.b.a.b_2 {

    final DialogFragment dialog;


    SlideInStartListener(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void a(com.b.a.a_2 animation) {
        // Same dialogFlag field the slide-out listeners write, so whichever start listener ran
        // last decides the height used.
        this.dialog.dialogFlag = this.dialog.getContentContainer().getMeasuredHeight();
        this.dialog.getContentContainer().setVisibility(View.VISIBLE);
    }

    @Override
    public final void b(com.b.a.a_2 animation) {
    }

    @Override
    public final void c(com.b.a.a_2 animation) {
    }

    @Override
    public final void d(com.b.a.a_2 animation) {
    }
}
