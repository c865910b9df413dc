/*
 * Puts full-width header rows ahead of the items of any ListAdapter. setAdapter wraps the adapter
 * in HeaderAdapter, and each header is given a whole row of cells: the first cell holds the
 * header, the others are spacers. Click positions are shifted back by the same header-cell count.
 * headerCells() gives the number of cells all the headers take, and HeaderAdapter, ItemClickShift
 * and the spacer logic all depend on it. This means the column count must be fixed, not auto-fit,
 * for the header cells to line up with the rows.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * A GridView with full-width header rows above the items. Each header takes one row: its first
 * cell holds the header, the other cells are empty spacers of the same height. The item click
 * listener gets positions in the given adapter (headers do not count and are not clickable).
 */
public class HeaderGridView extends GridView {
    private final ArrayList<View> headers = new ArrayList<View>();
    /**
     * Set only through setNumColumns. If it is 0, getNumColumns() is used, with a floor of 1.
     */
    private int columns;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        FrameLayout row = new FullWidthRow(getContext());
        row.addView(view);
        headers.add(row);
        // The cast holds because setAdapter always wraps a non-null adapter in a HeaderAdapter.
        // The notify makes the grid count the new header row.
        if (getAdapter() != null) {
            ((HeaderAdapter) getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void setNumColumns(int numColumns) {
        columns = numColumns;
        super.setNumColumns(numColumns);
    }

    private int headerCells() {
        int perRow = columns > 0 ? columns : Math.max(1, getNumColumns());
        // Two headers in three columns take six cells, so the first item is at position 6.
        return headers.size() * perRow;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new HeaderAdapter(adapter));
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(listener == null ? null : new ItemClickShift(listener));
    }

    private final class ItemClickShift implements OnItemClickListener {
        final OnItemClickListener listener;

        ItemClickShift(OnItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position 7 with six header cells reaches the listener as item 1. Taps on header
            // cells are dropped.
            int itemPosition = position - headerCells();
            if (itemPosition >= 0) {
                listener.onItemClick(parent, view, itemPosition, id);
            }
        }
    }

    // measured to the grid's inner width whatever cell it sits in
    private final class FullWidthRow extends FrameLayout {
        FullWidthRow(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The grid's last measured width minus its padding. For a 720 grid with 16 on each
            // side this is 688, so the row spans the whole grid rather than one column.
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
                    - HeaderGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    private final class HeaderAdapter extends BaseAdapter {
        final ListAdapter items;

        HeaderAdapter(ListAdapter items) {
            this.items = items;
            // Forwards the inner adapter's changes, so the grid picks up new item counts and
            // views.
            items.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return headerCells() + items.getCount();
        }

        @Override
        public Object getItem(int position) {
            int p = position - headerCells();
            return p < 0 ? null : items.getItem(p);
        }

        @Override
        public long getItemId(int position) {
            int p = position - headerCells();
            return p < 0 ? -1 : items.getItemId(p);
        }

        @Override
        public boolean hasStableIds() {
            return items.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            // false, because header cells are never enabled; isEnabled also makes them unclickable
            // and unselectable.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int p = position - headerCells();
            return p >= 0 && items.isEnabled(p);
        }

        @Override
        public int getViewTypeCount() {
            return items.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int p = position - headerCells();
            // Header cells use the header-or-footer type, which the list does not recycle. So a
            // header view or spacer is never passed back as convertView to the inner adapter.
            return p < 0 ? AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER : items.getItemViewType(p);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int p = position - headerCells();
            if (p >= 0) {
                return items.getView(p, convertView, parent);
            }
            // Six header cells over two headers gives three per row. Position 4 is row 4 / 3 = 1,
            // and 4 % 3 = 1 makes it a spacer.
            int perRow = headerCells() / headers.size();
            View row = headers.get(position / perRow);
            if (position % perRow == 0) {
                return row;
            }
            View spacer = new View(getContext());
            spacer.setVisibility(View.INVISIBLE);
            // A new invisible spacer is made on every call. It takes the header's laid-out height,
            // or before layout the fixed height of the header's child, or else 0.
            spacer.setMinimumHeight(row.getHeight() > 0 ? row.getHeight() : headerHeight(row));
            return spacer;
        }

        private int headerHeight(View row) {
            ViewGroup.LayoutParams params = ((ViewGroup) row).getChildAt(0).getLayoutParams();
            return params != null && params.height > 0 ? params.height : 0;
        }
    }
}
