package com.solsabex.framework.app.widget;

import android.view.View;
import android.widget.RelativeLayout;

import com.solsabex.framework.utils.DisplayUtils;

final class DragAnimatorListener implements com.b.a.b_2 {

    final DragablePanel panel;


    DragAnimatorListener(DragablePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void a(com.b.a.a_2 animation) {
    }

    @Override
    public final void b(com.b.a.a_2 animation) {
    }

    @Override
    public final void c(com.b.a.a_2 animation) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((View) null).getLayoutParams();
        if (com.b.c.a.a_2.a) {
            com.b.c.a.a_2.a((View) null).i(0.0F);
        } else {
            ((View) null).setTranslationX(0.0F);
        }

        if (this.panel.snapToLeft) {
            // 6dp from the edge, the same inset DragablePanel uses for the animation target.
            params.rightMargin = this.panel.getWidth() - ((View) null).getWidth() - DisplayUtils.dip2px(6.0F);
        } else {
            params.rightMargin = DisplayUtils.dip2px(6.0F);
        }

        this.panel.requestLayout();
    }

    @Override
    public final void d(com.b.a.a_2 animation) {
    }
}
