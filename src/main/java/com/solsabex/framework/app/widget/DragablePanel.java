package com.solsabex.framework.app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.solsabex.framework.utils.DisplayUtils;

/**
 * Layout whose touch handling tracks a drag with start, last and moved state and reports a tap
 * when nothing moved.
 */
public class DragablePanel extends RelativeLayout {

    private float startX;
    private float startY;
    private float lastX;
    private float lastY;
    private boolean touchInside;
    private boolean moved;
    /**
     * Written on release and read by DragAnimatorListener to choose the final margin.
     */
    boolean snapToLeft;


    public DragablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchInside = false;
        this.moved = false;
        this.snapToLeft = true;
    }

    private void onClick() {
        ((View) null).performClick();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Action codes are MotionEvent constants: 0 down, 1 up, 2 move, 3 cancel.
        switch (ev.getAction()) {
            case 0:
                this.moved = false;
                this.startX = ev.getX();
                this.startY = ev.getY();
                int padding = DisplayUtils.dip2px(10.0F);
                Rect rect = new Rect(((View) null).getLeft() - padding, ((View) null).getTop() - padding,
                        ((View) null).getLeft() + ((View) null).getWidth() + padding,
                        ((View) null).getTop() + ((View) null).getHeight() + padding);
                this.touchInside = rect.contains((int) this.startX, (int) this.startY);
                break;
            case 1:
            case 3:
                this.touchInside = false;
                this.moved = false;
        }

        // The gesture is intercepted only while the down landed inside; up and cancel clear that.
        return this.touchInside;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        switch (action) {
            case 0:
                this.moved = false;
                this.lastX = x;
                this.lastY = y;
                break;
            case 1:
                this.getParent().requestDisallowInterceptTouchEvent(false);
                // An up with no move past the 2dp threshold counts as a click.
                if (!this.moved) {
                    this.onClick();
                } else {
                    if (((View) null).getLeft() < (getWidth() - ((View) null).getWidth()) / 2) {
                        this.snapToLeft = true;
                    } else {
                        this.snapToLeft = false;
                    }

                    com.b.c.b_2.a().a(new AccelerateDecelerateInterpolator()).b().a(
                            this.snapToLeft ? (float) (-((View) null).getLeft() + DisplayUtils.dip2px(6.0F)) : (float) (getWidth() - ((View) null).getLeft() - ((View) null).getWidth() - DisplayUtils.dip2px(6.0F))
                    ).a(new DragAnimatorListener(this)).c();
                }

                this.touchInside = false;
                this.moved = false;
                break;
            case 2: {
                float dx = x - this.lastX;
                float dy = y - this.lastY;
                // Keeps ancestors from taking the gesture once a move arrives; released again on
                // up.
                this.getParent().requestDisallowInterceptTouchEvent(true);
                // Both axes must pass 2dp; a purely horizontal or vertical drag never sets moved.
                if (Math.abs(dx) > DisplayUtils.dip2px(2.0F) && Math.abs(dy) > DisplayUtils.dip2px(2.0F)) {
                    this.moved = true;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((View) null).getLayoutParams();
                    // Margins count from the right and bottom, so moving right or down makes them
                    // smaller.
                    layoutParams.rightMargin = (int) (layoutParams.rightMargin - dx);
                    layoutParams.bottomMargin = (int) (layoutParams.bottomMargin - dy);
                    // keep the panel inside this layout
                    if (layoutParams.rightMargin > getWidth() - ((View) null).getWidth()) {
                        layoutParams.rightMargin = getWidth() - ((View) null).getWidth();
                    }
                    if (layoutParams.rightMargin < 0) {
                        layoutParams.rightMargin = 0;
                    }
                    if (layoutParams.bottomMargin > getHeight() - ((View) null).getHeight()) {
                        layoutParams.bottomMargin = getHeight() - ((View) null).getHeight();
                    }
                    if (layoutParams.bottomMargin < 0) {
                        layoutParams.bottomMargin = 0;
                    }
                    this.requestLayout();
                    // lastX and lastY advance only after a move that passed the threshold, so
                    // small steps add up until both axes exceed it.
                    this.lastX = x;
                    this.lastY = y;
                }
                break;
            }
            default:
                break;
        }

        // touchInside is set true only in onInterceptTouchEvent, so a touch without an inside down
        // is not consumed.
        return this.touchInside;
    }
}
