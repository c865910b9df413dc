package com.cyvorio.base.app;

import com.b.a.aj;
import com.b.a.aq;

final class ExpandUpdateListener implements aq {
    final BoxListMoreDialog dialog;

    ExpandUpdateListener(BoxListMoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void a(aj animation) {
        float value = (Float) animation.g();
        // The fraction times contentHeight is truncated: 0.5 × 301 gives 150.
        int height = (int) (value * dialog.contentHeight);
        dialog.contentLayout.getLayoutParams().height = height;
        dialog.contentLayout.requestLayout();
    }
}
