/*
 * A RelativeLayout that lets its first child be dragged by finger and, on release, slides it to
 * the nearer horizontal edge. onInterceptTouchEvent claims a gesture only when the down lands
 * within 10dp of that child. onTouchEvent then moves the child by changing its right and bottom
 * margins, or treats an unmoved gesture as a click. The release starts a translationX animation,
 * and DragAnimatorListener turns the final offset into a margin. The child must use
 * RelativeLayout.LayoutParams and be aligned to the parent's right and bottom, since only those
 * margins change.
 */
package com.solsabex.framework.app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.solsabex.framework.utils.DisplayUtils;
import com.nineoldandroids.view.ViewPropertyAnimator;

public class DragablePanel extends RelativeLayout {

    /**
     * Down position in this layout's coordinates, used only for the hit test.
     */
    private float startX;
    private float startY;
    /**
     * Position at which the child was last moved; move deltas are measured from here.
     */
    private float lastX;
    private float lastY;
    /**
     * True while the current gesture started near the child. Both touch handlers return it, so it
     * decides whether this layout keeps the events.
     */
    private boolean touchInside;
    /**
     * Set once a move passes 2dp, which tells a drag apart from a tap on release.
     */
    private boolean moved;
    /**
     * Edge chosen on the last release; DragAnimatorListener reads it when the snap animation ends.
     */
    boolean snapToLeft;

    /**
     * The child that is dragged: the first child from the layout.
     */
    View dragView;

    public DragablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchInside = false;
        this.moved = false;
        // Left is the default edge until the first drag release decides.
        this.snapToLeft = true;
    }

    /**
     * Taps are forwarded to the child's own click handling because this layout consumed the touch
     * events.
     */
    private void onClick() {
        dragView.performClick();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Needs at least one child; with none, dragView is null and the first touch throws
        // NullPointerException.
        dragView = getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // Action 0 is ACTION_DOWN, 1 ACTION_UP, 2 ACTION_MOVE and 3 ACTION_CANCEL.
            case 0:
                this.moved = false;
                this.startX = ev.getX();
                this.startY = ev.getY();
                int padding = DisplayUtils.dip2px(10.0F);
                // The hit area is the child's bounds grown by 10dp on each side. For example, a
                // 100x100 child at (50, 50), with 10dp as 30px, accepts touches from 20 to 180 on
                // both axes.
                Rect rect = new Rect(dragView.getLeft() - padding, dragView.getTop() - padding,
                        dragView.getLeft() + dragView.getWidth() + padding,
                        dragView.getTop() + dragView.getHeight() + padding);
                this.touchInside = rect.contains((int) this.startX, (int) this.startY);
                break;
            case 1:
            case 3:
                this.touchInside = false;
                this.moved = false;
        }

        // Returning true takes the gesture from the children, so the following events go to
        // onTouchEvent.
        return this.touchInside;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        switch (action) {
            case 0:
                // Intercepting the down also delivers it here, which seeds lastX and lastY for the
                // first move.
                this.moved = false;
                this.lastX = x;
                this.lastY = y;
                break;
            case 1:
                // Lets ancestors intercept again once the gesture ends.
                this.getParent().requestDisallowInterceptTouchEvent(false);
                if (!this.moved) {
                    this.onClick();
                } else {
                    // Compares the child's left with the midpoint of the free width. For example,
                    // with panel 1080 and child 120, any left below 480 snaps to the left.
                    if (dragView.getLeft() < (getWidth() - dragView.getWidth()) / 2) {
                        this.snapToLeft = true;
                    } else {
                        this.snapToLeft = false;
                    }

                    // Translates from the current left to 6dp from the chosen edge.
                    // DragAnimatorListener then resets the translation and sets the matching
                    // margin.
                    ViewPropertyAnimator.animate(dragView).setInterpolator(new AccelerateDecelerateInterpolator()).translationX(
                            this.snapToLeft ? (float) (-dragView.getLeft() + DisplayUtils.dip2px(6.0F)) : (float) (getWidth() - dragView.getLeft() - dragView.getWidth() - DisplayUtils.dip2px(6.0F))
                    ).setListener(new DragAnimatorListener(this)).start();
                }

                // Clears the gesture state so the next down starts fresh.
                this.touchInside = false;
                this.moved = false;
                break;
            case 2: {
                float dx = x - this.lastX;
                float dy = y - this.lastY;
                // Stops ancestors such as scrolling containers from taking the gesture while the
                // child is dragged.
                this.getParent().requestDisallowInterceptTouchEvent(true);
                // Either axis passing 2dp sets moved, so purely horizontal or vertical drags count.
                if (Math.abs(dx) > DisplayUtils.dip2px(2.0F) || Math.abs(dy) > DisplayUtils.dip2px(2.0F)) {
                    this.moved = true;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dragView.getLayoutParams();
                    // Margins are measured from the right and bottom, so moving right or down
                    // reduces them; e.g. dx +15 turns a rightMargin of 40 into 25.
                    layoutParams.rightMargin = (int) (layoutParams.rightMargin - dx);
                    layoutParams.bottomMargin = (int) (layoutParams.bottomMargin - dy);
                    // keep the panel inside this layout
                    if (layoutParams.rightMargin > getWidth() - dragView.getWidth()) {
                        layoutParams.rightMargin = getWidth() - dragView.getWidth();
                    }
                    if (layoutParams.rightMargin < 0) {
                        layoutParams.rightMargin = 0;
                    }
                    if (layoutParams.bottomMargin > getHeight() - dragView.getHeight()) {
                        layoutParams.bottomMargin = getHeight() - dragView.getHeight();
                    }
                    if (layoutParams.bottomMargin < 0) {
                        layoutParams.bottomMargin = 0;
                    }
                    this.requestLayout();
                    // lastX and lastY advance only after a move that passed the threshold, so
                    // small steps add up until either axis exceeds it.
                    this.lastX = x;
                    this.lastY = y;
                }
                break;
            }
            default:
                break;
        }

        // Returns false for gestures that started away from the child, so those events are not
        // consumed here.
        return this.touchInside;
    }
}
