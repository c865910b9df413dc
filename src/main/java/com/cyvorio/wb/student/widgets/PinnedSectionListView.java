/*
 * Each scroll callback finds the section row at or above the top visible row and builds that row's
 * view from the adapter as a floating copy. It also works out how far the next section row pushes
 * the copy up, and dispatchDraw then paints the copy over the rows. The same scroll listener fires
 * the load-more callback. Both depend on initPinnedSection having made the list its own scroll
 * listener. setAdapter, and any data change, reset the cached copy.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that keeps the section header of the top rows pinned at its top; the next header
 * pushes it up. The adapter tells section rows apart (SectionHeaderAdapter, positions without
 * the list's header views). It also reports when scrolling stops at the last row.
 */
public class PinnedSectionListView extends ListView implements AbsListView.OnScrollListener {
    private ListAdapter items;
    private SectionHeaderAdapter sections;
    private OnLoadMoreListener loadMoreListener;
    private View pinned;
    private int pinnedPosition = -1;
    private int pinnedOffset;

    public PinnedSectionListView(Context context) {
        super(context);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initPinnedSection() {
        setOnScrollListener(this);
    }

    public void setListScrollListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        items = adapter;
        sections = adapter instanceof SectionHeaderAdapter ? (SectionHeaderAdapter) adapter : null;
        pinned = null;
        pinnedPosition = -1;
        if (adapter != null) {
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    // rows changed: the pinned header is built again from the adapter
                    pinnedPosition = -1;
                }
            });
        }
        super.setAdapter(adapter);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount and the last visible position both count header and footer views, so this fires
        // once a scroll stops with the very last list row, footers included, on screen.
        if (scrollState == SCROLL_STATE_IDLE && loadMoreListener != null && getCount() > 0
                && getLastVisiblePosition() >= getCount() - 1) {
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        updatePinned(firstVisibleItem);
    }

    private void updatePinned(int first) {
        int headerCount = getHeaderViewsCount();
        int section = -1;
        // Turns the list position into an adapter position by removing header views, caps it at
        // the adapter's last row, then walks back to the nearest section row. E.g. with one header
        // view and first 5, the scan starts at adapter row 4. With no SectionHeaderAdapter the
        // loop never runs and nothing is pinned.
        for (int p = Math.min(first - headerCount, items == null ? -1 : items.getCount() - 1); sections != null && p >= 0; p--) {
            if (sections.isSectionPosition(p)) {
                section = p;
                break;
            }
        }
        if (section < 0) {
            pinned = null;
            pinnedPosition = -1;
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The short-circuit keeps pinned from being read while null: pinned is null only when
        // pinnedPosition is -1, and any found section differs from -1. A changed width, e.g. after
        // a resize, also forces a rebuild and a new measure.
        if (section != pinnedPosition || pinned.getWidth() != width) {
            pinned = items.getView(section, pinned, this);
            pinned.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pinned.layout(0, 0, width, pinned.getMeasuredHeight());
            pinnedPosition = section;
        }
        pinnedOffset = 0;
        // Child 0 is the top row itself, so the scan starts at child 1, and the first later
        // section row on screen sets the push. E.g. a pinned copy 40 px high and a next section
        // row whose top is 30 px below the padding give an offset of -10, so the copy rises 10 px.
        for (int i = 1; i < getChildCount(); i++) {
            int p = first + i - headerCount;
            if (p > section && p < items.getCount() && sections.isSectionPosition(p)) {
                pinnedOffset = Math.min(0, getChildAt(i).getTop() - getPaddingTop() - pinned.getHeight());
                break;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinned != null) {
            canvas.save();
            canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight());
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
            pinned.draw(canvas);
            canvas.restore();
        }
    }
}
