/*
 * Finishes the snap animation that DragablePanel starts when a drag ends. The temporary
 * translationX is cleared and the same position is written into the child's rightMargin, so the
 * resting place survives later layouts. snapToLeft, set by the panel before the animation starts,
 * picks which edge is used.
 */
package com.solsabex.framework.app.widget;

import android.view.View;
import android.widget.RelativeLayout;

import com.solsabex.framework.utils.DisplayUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.animation.AnimatorProxy;

final class DragAnimatorListener implements Animator.AnimatorListener {

    final DragablePanel panel;


    DragAnimatorListener(DragablePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.panel.dragView.getLayoutParams();
        // Where the platform lacks native view properties, the nineoldandroids proxy holds the
        // translation, so it has to be reset through that same proxy.
        if (AnimatorProxy.NEEDS_PROXY) {
            AnimatorProxy.wrap(this.panel.dragView).setTranslationX(0.0F);
        } else {
            this.panel.dragView.setTranslationX(0.0F);
        }

        if (this.panel.snapToLeft) {
            // A left snap leaves the child 6dp from the left edge: rightMargin = panel width -
            // child width - 6dp, e.g. 1080 - 120 - 18 = 942 if 6dp is 18px.
            params.rightMargin = this.panel.getWidth() - this.panel.dragView.getWidth() - DisplayUtils.dip2px(6.0F);
        } else {
            params.rightMargin = DisplayUtils.dip2px(6.0F);
        }

        // Layout has to run again so the new margin takes effect now that translation is zero.
        this.panel.requestLayout();
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }
}
