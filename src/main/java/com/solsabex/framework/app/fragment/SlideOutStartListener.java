package com.solsabex.framework.app.fragment;

import android.view.View;

final class SlideOutStartListener implements com.b.a.b_2 {

    final DialogFragment dialog;


    SlideOutStartListener(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void a(com.b.a.a_2 animation) {
        // Read the height before making the layout visible; a layout that was never measured
        // yields 0, and so does every shift.
        this.dialog.dialogFlag = this.dialog.contentLayout.getMeasuredHeight();
        this.dialog.contentLayout.setVisibility(View.VISIBLE);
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
