/*
 * Extends ViewPager so that dragging past the first or last page shifts that edge page sideways in
 * proportion to the overscroll. onTouchEvent tracks the active pointer and feeds an overscroll
 * fraction into an OverscrollAnimator. getChildStaticTransformation reads that pull to translate
 * the boundary page through a Camera. The constructor registers its own PagerChangeListener with
 * the base class, and the overridden setOnPageChangeListener only stores the caller's listener in
 * pageChangeListener. Touch dispatch and interception catch IllegalArgumentException and
 * ArrayIndexOutOfBoundsException, print them and return false.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Transformation;

import com.cyvorio.student.grammar.R;

public class BoundaryBounceViewPager extends ViewPager {
    private static final String TAG = ViewPager.class.getSimpleName();
    private final OverscrollAnimator bounce = new OverscrollAnimator(this, (byte) 0);
    private final Camera camera = new Camera();
    private int activePointerId;
    int duration;
    /**
     * Overscroll pulls are computed only while this is 0.
     */
    float dragOffset;
    int lastDirection = 0;
    private float lastX;
    /**
     * Largest sideways shift in pixels, reached when the pull fraction is ±1.
     */
    private float maxOffset;
    ViewPager.OnPageChangeListener pageChangeListener;
    int pageOffsetHint;
    private final int touchSlop;

    public BoundaryBounceViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Required so the framework asks getChildStaticTransformation for each child when it
        // draws.
        setStaticTransformationsEnabled(true);
        // Subtracted from the overscroll distance before the distance becomes a pull fraction.
        this.touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));
        // Registered on the base class directly, because the overridden setter below only stores
        // its argument.
        super.setOnPageChangeListener(new PagerChangeListener(this, (byte) 0));
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.BoundaryBounceViewPager);
        // Attribute index 0 gives the maximum shift, defaulting to 130; index 1 gives the
        // duration, defaulting to 240.
        this.maxOffset = ta.getDimension(0, 130.0f);
        this.duration = ta.getInt(1, 240);
        ta.recycle();
    }

    /**
     * Invalidating every child makes the framework recompute the children's static transformations
     * on the next draw.
     */
    static void invalidateChildren(BoundaryBounceViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            return false;
        } catch (ArrayIndexOutOfBoundsException ex2) {
            ex2.printStackTrace();
            return false;
        }
    }

    @Override
    protected boolean getChildStaticTransformation(View view, Transformation translation) {
        // Guards the division below, so unmeasured children are drawn untransformed.
        if (view.getWidth() == 0) {
            return false;
        }
        // The page index comes from the child's left edge. For example, a 1080px-wide page at left
        // 2160 is index 2.
        int position = view.getLeft() / view.getWidth();
        boolean isBoundaryView = position == 0 || position == getAdapter().getCount() - 1;
        // Only the first and last pages move, and only while the animator reports that it is
        // active.
        if (!OverscrollAnimator.isActive(this.bounce) || !isBoundaryView) {
            return false;
        }
        // Shift the first or last page sideways while the bounce is running
        float w = (float) (getWidth() / 2);
        int h = getHeight() / 2;
        translation.getMatrix().reset();
        // The pull is clamped to [-1, 1]. For example, a pull of 0.4 with maxOffset 130 gives a
        // 52px shift, applied with the opposite sign through the camera.
        float offset = this.bounce.pullOffset > 0.0f ? Math.min(this.bounce.pullOffset, 1.0f) : Math.max(this.bounce.pullOffset, -1.0f);
        float f26 = offset * this.maxOffset;
        // Save and restore leave the shared camera unchanged for the next child. Only the matrix
        // copied out carries the shift.
        this.camera.save();
        this.camera.translate(-f26, 0.0f, 0.0f);
        this.camera.getMatrix(translation.getMatrix());
        this.camera.restore();
        // Moves the camera transform's origin to the view centre, as is usual when applying a
        // Camera matrix to a view.
        translation.getMatrix().preTranslate(-w, (float) -h);
        translation.getMatrix().postTranslate(w, (float) h);
        // Requests another draw so the shift keeps following the animator. A lone child
        // invalidates the pager itself instead.
        if (getChildCount() == 1) {
            invalidate();
            return true;
        }
        view.invalidate();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // The masked action values 5 (pointer down) and 0 (down) record the starting x and
            // pointer id that onTouchEvent later reads.
            switch (event.getAction() & 255) {
                case 5:
                    int pointerIndex = MotionEventCompat.getActionIndex(event);
                    this.lastX = MotionEventCompat.getX(event, pointerIndex);
                    this.activePointerId = MotionEventCompat.getPointerId(event, pointerIndex);
                    break;
                case 0:
                    this.lastX = event.getX();
                    this.activePointerId = MotionEventCompat.getPointerId(event, 0);
                    break;
            }
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            return false;
        } catch (ArrayIndexOutOfBoundsException ex2) {
            ex2.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isTouchEvent = false;
        float deltaX;
        // Masked action values: 0 down, 1 up, 2 move, 3 cancel, 5 pointer down and 6 pointer up.
        switch (event.getAction() & 0xff) {
            case 0:
                this.lastX = event.getX();
                this.activePointerId = MotionEventCompat.getPointerId(event, 0);
                isTouchEvent = true;
                break;
            case 1:
            case 3:
                // Up or cancel clears the active pointer and finishes any bounce.
                this.activePointerId = -1;
                OverscrollAnimator.finish(this.bounce);
                isTouchEvent = true;
                break;
            case 2:
                if (this.activePointerId != -1) {
                    float x = MotionEventCompat.getX(event, MotionEventCompat.findPointerIndex(event, this.activePointerId));
                    // A positive deltaX means the finger moved left, scrolling toward later pages.
                    deltaX = this.lastX - x;
                    float scrollX = (float) getScrollX();
                    int width = getWidth();
                    int widthWithMargin = getPageMargin() + width;
                    int lastItemIndex = getAdapter().getCount() - 1;
                    int currentItemIndex = getCurrentItem();
                    // The range covers one page on either side of the current one, clamped to the
                    // first and last page. For example, on page 0 of 3 pages 1000px wide with no
                    // margin, start is 0 and end is 1000.
                    float scrollStart = (float) Math.max(0, (currentItemIndex - 1) * widthWithMargin);
                    float scrollEnd = (float) (Math.min(currentItemIndex + 1, lastItemIndex) * widthWithMargin);
                    float newScrollX = scrollX + deltaX;
                    // While dragOffset is 0, lastX is never updated. So deltaX is measured from
                    // where the pointer went down, and the pull grows with the whole drag.
                    if (this.dragOffset == 0.0f) {
                        // Going below a nonzero start only leaves the neighbouring range, so no
                        // pull is set for it.
                        if (newScrollX < scrollStart) {
                            if (scrollStart == 0.0f) {
                                // Before the first page the pull is negative. For example, a 200px
                                // drag right with slop 16 on a 1000px pager gives (-200 + 16) /
                                // 1000 = -0.184.
                                float over = deltaX + ((float) this.touchSlop);
                                this.bounce.setPull(over / ((float) width));
                            }
                            break;
                        }
                        // Going past the end counts only when the end is the last page. For
                        // example, with 3 pages 1000px wide, scrollX 2000 and a 150px drag left
                        // with slop 16: (2150 - 2000 - 16) / 1000 = 0.134.
                        if (newScrollX > scrollEnd && scrollEnd == ((float) (widthWithMargin * lastItemIndex))) {
                            float over2 = (newScrollX - scrollEnd) - ((float) this.touchSlop);
                            this.bounce.setPull(over2 / ((float) width));
                        }
                        break;
                    }
                    // Reached only when dragOffset is nonzero, so the next delta starts from this
                    // position.
                    this.lastX = x;
                    break;
                }
                // A move with no active pointer finishes any running bounce.
                OverscrollAnimator.finish(this.bounce);
                break;
            case 5:
                int pointerIndex = MotionEventCompat.getActionIndex(event);
                this.lastX = MotionEventCompat.getX(event, pointerIndex);
                this.activePointerId = MotionEventCompat.getPointerId(event, pointerIndex);
                isTouchEvent = true;
                break;
            case 6:
                // The upper byte of the action holds the lifted pointer's index. If that pointer
                // was the active one, tracking moves to whichever of the first two pointers
                // remains.
                int pointerIndex2 = (event.getAction() & 0xff00) >> 8;
                if (MotionEventCompat.getPointerId(event, pointerIndex2) == this.activePointerId) {
                    int newPointerIndex = pointerIndex2 == 0 ? 1 : 0;
                    isTouchEvent = true;
                    this.lastX = event.getX(newPointerIndex);
                    this.activePointerId = MotionEventCompat.getPointerId(event, newPointerIndex);
                    break;
                }
                break;
        }
        // While a bounce is active, moves and lifts of a non-active pointer stop here and never
        // reach ViewPager. Down, up, cancel, pointer down and lifts of the active pointer always
        // pass through.
        if (!OverscrollAnimator.isActive(this.bounce) || isTouchEvent) {
            return super.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }
}
