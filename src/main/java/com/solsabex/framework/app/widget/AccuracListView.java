/*
 * Keeps a ListView from scrolling inside its parent by letting it grow to the height of all its
 * rows.
 */
package com.solsabex.framework.app.widget;

import android.content.Context;
import android.widget.ListView;

/**
 * ListView that measures all its rows, so wrap_content gives the full list height.
 */
public class AccuracListView extends ListView {

    public AccuracListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 still fits the size bits of a MeasureSpec; with AT_MOST, ListView
        // sums its rows' heights.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
