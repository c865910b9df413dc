/*
 * A container that pans its first child in both directions. Touch handling tracks the mean
 * position of the fingers: onInterceptTouchEvent records it and decides whether this view takes
 * the gesture, and onTouchEvent turns each move into a scroll offset. Every scroll goes through
 * scrollTo, which clamps the offset to the child's bounds.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Scrolls its child both ways. The child is measured at its own size. With a content view set,
 * one finger belongs to that content (a drawing pad) and two fingers scroll; without one, any drag
 * scrolls.
 */
public class HVScrollView extends FrameLayout {
    private View content;
    /**
     * The focus point of the previous event; each move scrolls by the difference from it.
     */
    private float lastX;
    private float lastY;

    public HVScrollView(Context context) {
        super(context);
    }

    public HVScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only remembers the view; it is added to this view (or inside its child) by the caller.
     */
    public void setContent(View content) {
        this.content = content;
    }

    public void scrollToOffset(int x, int y) {
        scrollTo(x, y);
    }

    @Override
    public void scrollTo(int x, int y) {
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            // The offset is clamped to the part of the child outside the view. With a child 1000
            // wide and a view 400 wide, x stays in 0..600. A child smaller than the view gives a
            // negative limit, so x becomes 0.
            x = Math.max(0, Math.min(x, child.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, child.getHeight() - getHeight()));
        }
        super.scrollTo(x, y);
    }

    @Override
    protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
        // Both specs are UNSPECIFIED, so the child takes its own size and the margins and this
        // view's size are ignored.
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(free, free);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        remember(ev);
        // The gesture is taken when a second finger is down, or on any move when no content is
        // set. Otherwise a single finger reaches the child untouched.
        return ev.getPointerCount() > 1 || content == null && ev.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float x = focus(ev, true);
            float y = focus(ev, false);
            // The scroll moves against the finger: a focus point that moved 30 px left scrolls 30
            // px right.
            scrollTo(getScrollX() + (int) (lastX - x), getScrollY() + (int) (lastY - y));
        }
        // This runs after the scroll, so the next move is measured from this event.
        remember(ev);
        return true;
    }

    private void remember(MotionEvent ev) {
        lastX = focus(ev, true);
        lastY = focus(ev, false);
    }

    // mean position of the fingers still down
    private static float focus(MotionEvent ev, boolean xAxis) {
        // On ACTION_POINTER_UP the finger being lifted is still in the event, so it is left out.
        // With fingers at x 100 and 300 the mean is 200; once 300 lifts, the recorded mean is
        // already 100, and the next move does not jump.
        int skip = ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? ev.getActionIndex() : -1;
        float sum = 0;
        int count = 0;
        for (int i = 0; i < ev.getPointerCount(); i++) {
            if (i != skip) {
                sum += xAxis ? ev.getX(i) : ev.getY(i);
                count++;
            }
        }
        // Returns 0 instead of dividing by zero when no pointer is counted.
        return count == 0 ? 0 : sum / count;
    }
}
