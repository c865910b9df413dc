/*
 * Drag rules for HSlidingPaneLayout's ViewDragHelper. Only draggableView can be captured, and
 * slideableView's horizontal position is clamped between left padding plus margin and that value
 * plus slideRange. On release the pane settles fully open or fully closed. When the helper goes
 * idle, the callback reports open or closed from slideOffset and records the result in
 * preservedOpenState. It reads and writes the layout's package fields directly, so it must be
 * built with the layout it serves.
 */
package com.solsabex.framework.app.widget;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

final class PaneDragCallback extends ViewDragHelper.Callback {

    final HSlidingPaneLayout layout;


    private PaneDragCallback(HSlidingPaneLayout layout) {
        this.layout = layout;
    }

    /**
     * Package constructor; the byte argument is ignored.
     */
    PaneDragCallback(HSlidingPaneLayout layout, byte unused) {
        this(layout);
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int newLeft, int dx) {
        // The bounds come from slideableView, whichever child is passed in.
        HSlidingPaneLayout.LayoutParams lp = (HSlidingPaneLayout.LayoutParams) this.layout.slideableView.getLayoutParams();
        int paddingLeft = this.layout.getPaddingLeft();
        int startBound = lp.leftMargin + paddingLeft;
        int endBound = this.layout.slideRange + startBound;
        // Example: padding 0, margin 0 and slideRange 600 give a range of 0 to 600, so newLeft -20
        // becomes 0 and 700 becomes 600.
        return Math.min(Math.max(newLeft, startBound), endBound);
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        // A non-zero range tells the helper that the child can move horizontally.
        return this.layout.slideRange;
    }

    @Override
    public final void onEdgeDragStarted(int edgeFlags, int pointerId) {
        // An edge drag captures the slideable pane even when the touch starts elsewhere.
        this.layout.dragHelper.captureChildView(this.layout.slideableView, pointerId);
    }

    @Override
    public final void onViewCaptured(View capturedChild, int activePointerId) {
        // Children hidden behind the pane are made visible so they show as the pane moves.
        this.layout.setAllChildrenVisible();
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        // 0 is STATE_IDLE; this checks the helper's current state, so work happens only once a
        // drag or settle has finished.
        if (this.layout.dragHelper.getViewDragState() == 0) {
            // Only an offset of exactly 0 counts as closed; any other offset at idle is reported
            // as open.
            if (this.layout.slideOffset == 0.0F) {
                this.layout.updateObscuredViewsVisibility(this.layout.slideableView);
                this.layout.dispatchOnPanelClosed(this.layout.slideableView);
                this.layout.preservedOpenState = false;
            } else {
                this.layout.dispatchOnPanelOpened(this.layout.slideableView);
                this.layout.preservedOpenState = true;
            }

        }
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        // Lets the layout react to the new left, then redraws.
        this.layout.onPanelDragged(left);
        this.layout.invalidate();
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        HSlidingPaneLayout.LayoutParams lp = (HSlidingPaneLayout.LayoutParams) releasedChild.getLayoutParams();
        int paddingLeft = this.layout.getPaddingLeft();
        int left = lp.leftMargin + paddingLeft;
        // settle open when flung to the right or released past half way
        int finalLeft = xvel > 0.0F || xvel == 0.0F && this.layout.slideOffset > 0.5F ? left + this.layout.slideRange : left;
        // Example: xvel 0 with slideOffset 0.6 settles at left + slideRange, and any negative xvel
        // closes the pane. The vertical position is kept, and invalidate drives the settle frames.
        this.layout.dragHelper.settleCapturedViewAt(finalLeft, releasedChild.getTop());
        this.layout.invalidate();
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        // While isUnableToDrag is set, no child can be captured.
        return !this.layout.isUnableToDrag && child == this.layout.draggableView;
    }
}
