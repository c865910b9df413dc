package com.cyvorio.base.app;

import com.b.a.aj;
import com.b.a.aq;

final class CollapseUpdateListener implements aq {
    final BoxListMoreDialog dialog;

    CollapseUpdateListener(BoxListMoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void a(aj animation) {
        float value = (Float) animation.g();

        // Same scaling as expanding; as the value runs from 1 to 0, the height ends at 0 px.
        int height = (int) (value * dialog.contentHeight);
        dialog.contentLayout.getLayoutParams().height = height;
        dialog.contentLayout.requestLayout();
    }
}
