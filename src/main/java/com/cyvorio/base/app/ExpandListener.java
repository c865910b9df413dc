package com.cyvorio.base.app;

import android.view.View;

final class ExpandListener implements com.b.a.b_2 {
    final BoxListMoreDialog dialog;

    ExpandListener(BoxListMoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void a(com.b.a.a_2 animation) {
        // Re-measures the height and reveals the content that createShowAnimator hid.
        dialog.contentHeight = dialog.contentLayout.getMeasuredHeight();

        dialog.contentLayout.setVisibility(View.VISIBLE);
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
