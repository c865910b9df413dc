/*
 * Lays every child over the same padded area at its margins and moves only the slide view
 * sideways, its left edge being the start plus (1 - slideOffset) * slideRange. setup() creates a
 * ViewDragHelper whose PaneDragCallback gets this layout. onPanelDragged, dispatchOnPanelOpened
 * and dispatchOnPanelClosed are the package-level points that update the offset, notify the
 * SlidePanelListener and post layer resets. Touch handling does nothing until both setup() and
 * setSlideView() have run. Open state crosses first layouts and saved state through
 * preservedOpenState.
 */
package com.solsabex.framework.app.widget;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 横向滑动面板：最后加入的子View（setSlideView）可从左边缘向右拖走，其余子View留在下面。
 * open表示面板盖住下面的子View（slideOffset 1），closed表示面板已完全移到右侧（slideOffset 0）。
 */
public class HSlidingPaneLayout extends ViewGroup {

    /**
     * The only child that moves; null until setSlideView, and the touch methods treat null as no
     * panel.
     */
    View slideableView;
    View draggableView;
    /**
     * Travel in pixels: the panel's measured width from onMeasure, 0 before the first measure.
     */
    int slideRange;
    float slideOffset = 1.0f;
    ViewDragHelper dragHelper;
    boolean isUnableToDrag;
    /**
     * Open state applied at the first layout after attach. openPane and onRestoreInstanceState set
     * it, and onSaveInstanceState reports it while there is no panel.
     */
    boolean preservedOpenState = true;
    /**
     * PostLayerResetTask instances posted by resetLayer and not yet run.
     */
    final ArrayList postedRunnables = new ArrayList();

    private SlidePanelListener panelListener;
    /**
     * True from attach until the next layout ends. While it is set, openPane only records the wish
     * and onLayout takes the offset from preservedOpenState.
     */
    private boolean firstLayout = true;
    private static final ChildLayerHelper LAYER_HELPER = Build.VERSION.SDK_INT >= 17
            ? new LayerPaintImpl() : new ChildLayerHelperBase();

    public HSlidingPaneLayout(Context context) {
        super(context);
        // ViewGroups skip their own drawing by default; this turns it back on.
        setWillNotDraw(false);
        ViewCompat.setAccessibilityDelegate(this, new PaneAccessibilityDelegate(this));
        ViewCompat.setImportantForAccessibility(this, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    public void setPanelSlideListener(SlidePanelListener listener) {
        this.panelListener = listener;
    }

    /**
     * Creates the drag helper; dragging starts only from the left edge.
     */
    public void setup() {
        // A sensitivity of 0.5 doubles the touch slop a move must pass before a drag starts.
        dragHelper = ViewDragHelper.create(this, 0.5f, new PaneDragCallback(this, (byte) 0));
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        // 400 dp per second in pixels; at density 2.0 that is 800 px/s, the slowest fling the
        // helper counts.
        dragHelper.setMinVelocity(400 * getResources().getDisplayMetrics().density);
    }

    public void setSlideView(View view) {
        slideableView = view;
        draggableView = view;
    }

    /**
     * Brings the panel over the views below, animated once laid out.
     */
    public void openPane() {
        // Before the first layout, or with no panel, there is nothing to animate, so the wish is
        // stored for onLayout.
        if (firstLayout || slideableView == null) {
            preservedOpenState = true;
        } else {
            smoothSlideTo(1.0f);
        }
    }

    /**
     * Stops a running drag or settle where it is heading.
     */
    public void cancelSlide() {
        if (dragHelper != null) {
            dragHelper.abort();
        }
    }

    /**
     * Ends the slide: the panel is reported closed where it stands, so its page can close.
     */
    public void finishSlide() {
        cancelSlide();
        // slideOffset is left as it is; only the listener hears closed.
        dispatchOnPanelClosed(slideableView);
    }

    private int getStart() {
        LayoutParams lp = (LayoutParams) slideableView.getLayoutParams();
        // Left edge of the panel at offset 1. slideableView must be set.
        return getPaddingLeft() + lp.leftMargin;
    }

    private boolean smoothSlideTo(float offset) {
        // Example: start 0, slideRange 1000: offset 1 targets left 0, offset 0 targets left 1000.
        int left = getStart() + (int) ((1.0f - offset) * slideRange);
        // False when there is no helper or the panel is already at the target, so nothing is shown
        // or invalidated then.
        if (dragHelper != null && dragHelper.smoothSlideViewTo(slideableView, left, slideableView.getTop())) {
            // Children hidden under an opaque panel must show again before it moves off them.
            setAllChildrenVisible();
            ViewCompat.postInvalidateOnAnimation(this);
            return true;
        }
        return false;
    }

    @Override
    public void computeScroll() {
        // Each frame moves the settling panel on and asks for the next frame until the target is
        // reached.
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    void onPanelDragged(int newLeft) {
        if (slideableView == null) {
            return;
        }
        // Example: start 0, slideRange 1000, newLeft 250 gives 1 - 250/1000 = 0.75. A zero range,
        // before the first measure, counts as fully open.
        slideOffset = slideRange == 0 ? 1.0f : 1.0f - (float) (newLeft - getStart()) / slideRange;
        // A hardware layer is set on the first move so the moving panel draws from a cached layer.
        // resetLayer posts a task for it when the slide ends.
        if (ViewCompat.getLayerType(slideableView) == ViewCompat.LAYER_TYPE_NONE) {
            ViewCompat.setLayerType(slideableView, ViewCompat.LAYER_TYPE_HARDWARE, null);
        }
        if (panelListener != null) {
            panelListener.onPanelSlide(slideableView, slideOffset);
        }
    }

    void dispatchOnPanelOpened(View panel) {
        resetLayer(panel);
        if (panelListener != null) {
            panelListener.onPanelOpened(panel);
        }
        // Tells accessibility services the window state changed.
        sendAccessibilityEvent(android.view.accessibility.AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
    }

    void dispatchOnPanelClosed(View panel) {
        resetLayer(panel);
        if (panelListener != null) {
            panelListener.onPanelClosed(panel);
        }
        sendAccessibilityEvent(android.view.accessibility.AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
    }

    private void resetLayer(View panel) {
        // Posts only when a layer is set. The task runs on the next animation frame, or at once on
        // detach through postedRunnables.
        if (panel != null && ViewCompat.getLayerType(panel) != ViewCompat.LAYER_TYPE_NONE) {
            PostLayerResetTask task = new PostLayerResetTask(this, panel);
            postedRunnables.add(task);
            ViewCompat.postOnAnimation(this, task);
        }
    }

    void setAllChildrenVisible() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only INVISIBLE children are shown again; GONE ones stay gone.
            if (child.getVisibility() == INVISIBLE) {
                child.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Hides the children that the opaque panel covers completely.
     */
    void updateObscuredViewsVisibility(View panel) {
        // Only an opaque background hides what lies below. With a null panel every child is made
        // visible.
        boolean opaque = panel != null && panel.getBackground() != null
                && panel.getBackground().getOpacity() == android.graphics.PixelFormat.OPAQUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children after the panel draw above it, so the loop stops at the panel.
            if (child == panel) {
                break;
            }
            boolean covered = opaque && child.getLeft() >= panel.getLeft() && child.getTop() >= panel.getTop()
                    && child.getRight() <= panel.getRight() && child.getBottom() <= panel.getBottom();
            child.setVisibility(covered ? INVISIBLE : VISIBLE);
        }
    }

    /**
     * Every child but the panel only decorates what lies below it.
     */
    boolean isDimmed(View child) {
        return child != slideableView;
    }

    void invalidateChildRegion(View child) {
        LAYER_HELPER.invalidateChildRegion(this, child);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Until setup() and setSlideView() have run, touches go straight to the children.
        if (dragHelper == null || slideableView == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Set on each down to whether the touch starts right of the panel's left edge plus the
            // helper's edge size.
            isUnableToDrag = ev.getX() > slideableView.getLeft() + dragHelper.getEdgeSize();
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragHelper == null || slideableView == null) {
            return super.onTouchEvent(ev);
        }
        dragHelper.processTouchEvent(ev);
        // Takes every event once set up, so the helper sees the whole gesture.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the spec sizes whatever their mode and gives each child an EXACTLY spec of the
        // padded area less its margins.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Example: width 1080, no padding, margins 20 on each side: the child is 1040 wide,
            // and for the panel slideRange is 1040. Negative room becomes 0.
            int w = Math.max(0, innerWidth - lp.leftMargin - lp.rightMargin);
            int h = Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin);
            child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            if (child == slideableView) {
                slideRange = w;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (firstLayout) {
            // On the first layout the stored state overrides slideOffset: a restored closed state
            // places the panel slideRange to the right.
            slideOffset = preservedOpenState ? 1.0f : 0.0f;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            if (child == slideableView) {
                left += (int) ((1.0f - slideOffset) * slideRange);
            }
            int top = getPaddingTop() + lp.topMargin;
            // Children keep their measured size; only the panel's left edge is shifted.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        firstLayout = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A re-attached layout starts again from preservedOpenState at its next layout.
        firstLayout = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        firstLayout = true;
        // each task removes itself from the list when it runs
        while (!postedRunnables.isEmpty()) {
            ((Runnable) postedRunnables.get(0)).run();
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState ss = new SavedState(super.onSaveInstanceState());
        // Any non-zero offset counts as open, so 0.3 is saved as open.
        ss.isOpen = slideableView == null ? preservedOpenState : slideOffset != 0.0f;
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Takes effect only at the next first layout.
        preservedOpenState = ss.isOpen;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Margins carry over when the source has them; plain params start with zero margins.
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Other params are converted through generateLayoutParams, since onMeasure and onLayout
        // cast to this class.
        return p instanceof LayoutParams;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends MarginLayoutParams {

        Paint dimPaint;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }
    }

    static class SavedState extends BaseSavedState {

        public static final Parcelable.Creator CREATOR = new SavedStateCreator();

        boolean isOpen;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, byte unused) {
            super(in);
            // Read after the superclass's data, in the order writeToParcel writes them, as int 1
            // or 0.
            isOpen = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(isOpen ? 1 : 0);
        }
    }
}
