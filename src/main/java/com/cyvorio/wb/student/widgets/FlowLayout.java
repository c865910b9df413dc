/*
 * Lays out children left to right, wrapping to a new row whenever the next child would exceed the
 * width inside the padding. onMeasure sums row widths and heights to size the layout when it is
 * not given an exact size; onLayout splits the rows again from the measured sizes, offsets each
 * row by the horizontal gravity, shifts the whole block by the vertical gravity, and places each
 * child within its row by its own layout_gravity. Children whose height is MATCH_PARENT are
 * measured again in onLayout to the height of their row.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.cyvorio.student.grammar.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    /**
     * Used when the XML gives no gravity; the constructor completes a partial one with LEFT or
     * TOP.
     */
    private int gravity = Gravity.LEFT | Gravity.TOP;

    // 将每行的子View保存起来，在onLayout中进行实际的定位
    private final List lineViews = new ArrayList();
    // 保存每行的行高，在onLayout中，动态调节每行的top
    private final List lineHeights = new ArrayList();
    /**
     * Left x of each row's first child, left padding included.
     */
    private final List lineOffsets = new ArrayList();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray layoutAttrAry = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout, defStyleAttr, 0);
        try {
            int gravityAttr = layoutAttrAry.getInt(0, -1);
            // A gravity that sets only one axis gets the default on the other. Example:
            // CENTER_HORIZONTAL alone has no vertical bits, so TOP is added.
            if (gravityAttr > 0 && gravity != gravityAttr) {
                if ((gravityAttr & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
                    gravityAttr |= Gravity.LEFT;
                }
                if ((gravityAttr & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                    gravityAttr |= Gravity.TOP;
                }
                gravity = gravityAttr;
                requestLayout();
            }
        } finally {
            layoutAttrAry.recycle();;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill the layout in both directions by default.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Guarantees every child holds this class's LayoutParams, which onMeasure and onLayout
        // cast to without checks.
        return p instanceof LayoutParams;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // onLayout can run many times, so rows from the previous pass are dropped first.
        lineViews.clear();
        lineHeights.clear();
        lineOffsets.clear();

        // Wrapping width excludes horizontal padding, as in onMeasure.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight();
        // 保存着当前行的高度
        int lineHeight = 0;
        // ViewGroup上方的padding
        int topPadding = getPaddingTop();
        // Starts at the top padding, so vertical centring accounts for it.
        int contentHeight = topPadding;
        // 保存着当前行所有子View的信息
        List lineViews = new ArrayList();
        List rowWidths = new ArrayList();
        // 当前行的宽度
        int lineWidth = 0;
        float horizontalAlign = 0;
        // Maps horizontal gravity to the share of a row's free space placed before it: 0 left, 0.5
        // centre, 1 right.
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                horizontalAlign = 0.5f;
                break;
            case Gravity.RIGHT:
                horizontalAlign = 1f;
                break;
            case Gravity.LEFT:
                horizontalAlign = 0;
                break;
        }
        for (int i = 0, cc = getChildCount(); i < cc; i ++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int curChildWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int curChildHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // 换行
            if (lineWidth + curChildWidth > width) {
                // If the row is still empty because the child alone exceeds the width, an empty
                // zero-height row is recorded before the child's row.
                lineHeights.add(lineHeight);
                this.lineViews.add(lineViews);
                rowWidths.add(lineWidth);
                // 此处存入每行的偏移值，来控制居左、居中、居右
                lineOffsets.add((int) ((width - lineWidth) * horizontalAlign) + getPaddingLeft());

                // 累加contentHeight值
                contentHeight += lineHeight;
                lineHeight = 0;
                lineWidth = 0;
                lineViews = new ArrayList();
            }

            lineWidth += curChildWidth;
            lineHeight = Math.max(lineHeight, curChildHeight);

            lineViews.add(child);
        }
        // The last row is never closed inside the loop, so it is committed here.
        lineHeights.add(lineHeight);
        this.lineViews.add(lineViews);
        rowWidths.add(lineWidth);
        // Example: width 300, a 200 px row and centre gravity give an offset of 50 plus the left
        // padding.
        lineOffsets.add((int) (horizontalAlign * (width - lineWidth)) + getPaddingLeft());
        contentHeight += lineHeight;

        // 此处存入整体的偏移值，来控制居上、居中、居下
        int offset = 0;
        // Any other vertical gravity, TOP included, leaves the offset at 0.
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.CENTER_VERTICAL:
                offset = (height - contentHeight) / 2;
                break;
            case Gravity.BOTTOM:
                offset = height - contentHeight;
                break;
        }

        int lineCount = this.lineViews.size();
        int left, top = getPaddingTop();
        // 遍历每排View，并尝试根据gravity属性来重新定位子View
        for (int i = 0; i < lineCount; i ++) {
            int rowHeight = (Integer) lineHeights.get(i);
            List rowViews = (List) this.lineViews.get(i);
            int lineOffset = (Integer) lineOffsets.get(i);
            int rowWidth = (Integer) rowWidths.get(i);
            left = lineOffset;
            for (int j = 0, dc = rowViews.size(); j < dc; j ++) {
                View child = (View) rowViews.get(j);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                LayoutParams lp = (LayoutParams) child.getLayoutParams();

                // 高度是撑开
                if (lp.height == LayoutParams.MATCH_PARENT) {
                    // Width MATCH_PARENT resolves to the width of the child's own row, a fixed
                    // width stays exact, and the height becomes the row height minus the vertical
                    // margins.
                    int childWidthMS;
                    if (lp.width == LayoutParams.MATCH_PARENT) {
                        // Fills the width of this child's own row.
                        childWidthMS = MeasureSpec.makeMeasureSpec(rowWidth, MeasureSpec.EXACTLY);
                    } else if (lp.width >= 0) {
                        childWidthMS = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
                    } else {
                        childWidthMS = MeasureSpec.makeMeasureSpec(lineWidth, MeasureSpec.AT_MOST);
                    }
                    child.measure(childWidthMS, MeasureSpec.makeMeasureSpec(rowHeight - lp.topMargin - lp.bottomMargin, MeasureSpec.EXACTLY));
                }

                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                // Only the exact values TOP, CENTER, CENTER_VERTICAL and BOTTOM move a child; the
                // default -1 fails this check, and combined values such as BOTTOM|RIGHT keep an
                // offset of 0. Example: row 60, child 40, no margins, CENTER gives 10.
                if (Gravity.isVertical(lp.gravity)) {
                    int childTopOffset = 0;
                    switch (lp.gravity) {
                        case Gravity.TOP:
                            break;
                        case Gravity.CENTER:
                        case Gravity.CENTER_VERTICAL:
                            childTopOffset = (rowHeight - childHeight - lp.topMargin - lp.bottomMargin) / 2;
                            break;
                        case Gravity.BOTTOM:
                            childTopOffset = rowHeight - childHeight - lp.topMargin - lp.bottomMargin;
                            break;
                    }
                    child.layout(left + lp.leftMargin, top + childTopOffset + lp.topMargin + offset, left + childWidth + lp.leftMargin, top + childTopOffset + childHeight + lp.topMargin + offset);
                } else {
                    child.layout(left + lp.leftMargin, top + lp.topMargin + offset, left + childWidth + lp.leftMargin, top + childHeight + lp.topMargin + offset);
                }

                // The next child starts after this one's full width, margins included.
                left += childWidth + lp.leftMargin + lp.rightMargin;
            }

            // Rows stack with no spacing beyond each child's margins.
            top += rowHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size set by super.onMeasure is replaced by setMeasuredDimension at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 如果是warp_content，则尝试去获取真实的宽、高
        int realWidth = 0;
        int realHeight = 0;
        // 保存着当前行的宽度
        int lineWidth = 0;
        // 保存着当前行的高度
        int lineHeight = 0;
        // ViewGroup上、下的padding
        int top = getPaddingTop(), bottom = getPaddingBottom();
        realHeight += (top + bottom);
        for (int i = 0, cc = getChildCount(); i < cc; i ++) {
            View child = getChildAt(i);
            boolean lastChild = i == (cc - 1);
            if (child.getVisibility() == View.GONE) {
                // The final row is closed only on the last child, so a GONE last child must still
                // close it.
                if (lastChild) {
                    realWidth = Math.max(realWidth, lineWidth);
                    realHeight += lineHeight;
                }
                continue;
            }

            // The explicit child.measure call below runs afterwards, and its result is the one
            // used.
            measureChildWithMargins(child, widthMeasureSpec, lineWidth, heightMeasureSpec, realHeight);

            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth;
            int childWidthMode;
            // MATCH_PARENT gets the content width minus margins exactly, a fixed width exactly,
            // WRAP_CONTENT at most the content width.
            if (lp.width == LayoutParams.MATCH_PARENT) {
                childWidth = width - (lp.leftMargin + lp.rightMargin);
                childWidthMode = MeasureSpec.EXACTLY;
            } else if (lp.width >= 0) {
                childWidth = lp.width;
                childWidthMode = MeasureSpec.EXACTLY;
            } else {
                childWidth = width;
                childWidthMode = MeasureSpec.AT_MOST;
            }

            int childHeight;
            int childHeightMode;
            // Non-fixed heights are bounded by the full height given to the layout, or unbounded
            // when the parent sets no limit.
            if (lp.height >= 0) {
                childHeight = lp.height;
                childHeightMode = MeasureSpec.EXACTLY;
            } else {
                if (heightMode == MeasureSpec.UNSPECIFIED) {
                    childHeight = 0;
                    childHeightMode = MeasureSpec.UNSPECIFIED;
                } else {
                    childHeight = height;
                    childHeightMode = MeasureSpec.AT_MOST;
                }
            }
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, childWidthMode), MeasureSpec.makeMeasureSpec(childHeight, childHeightMode));

            int childTotalWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childTotalHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // 换行
            if (lineWidth + childTotalWidth > width) {
                // The child opens a new row; the finished row counts toward the width and height.
                // Example: width 300 and children 120, 120 and 100 give rows of 240 and 100, so
                // the content width is 240.
                realWidth = Math.max(realWidth, lineWidth);
                realHeight += lineHeight;
                lineHeight = childTotalHeight;
                lineWidth = childTotalWidth;
            } else{
                // 不换行
                lineWidth += childTotalWidth;
                lineHeight = Math.max(lineHeight, childTotalHeight);
            }
            // The last child closes the current row, since the loop has no later pass to do it.
            if (lastChild) {
                realWidth = Math.max(realWidth, lineWidth);
                realHeight += lineHeight;
            }
        }
        // Only a non-EXACTLY width uses this widest row plus horizontal padding; the height
        // already includes both vertical paddings.
        realWidth += getPaddingLeft() + getPaddingRight();
        // An EXACTLY width reports the requested size, padding included.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : realWidth, heightMode == MeasureSpec.EXACTLY ? height : realHeight);
    }

    /**
     * Child params with the child's own gravity inside its row (android:layout_gravity).
     */
    public static class LayoutParams extends MarginLayoutParams {
        /**
         * -1 means the child has no layout_gravity and sits at the top of its row.
         */
        public int gravity = -1;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            // Reads android:layout_gravity directly, as a custom ViewGroup gets no parsing of it
            // from MarginLayoutParams.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_gravity});
            gravity = a.getInt(0, -1);
            a.recycle();
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
