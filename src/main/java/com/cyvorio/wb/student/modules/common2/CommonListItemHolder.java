/*
 * Caches the icon, title, description and divider views of one list row, so CommonListAdapter
 * looks them up only when the row is first inflated.
 */
package com.cyvorio.wb.student.modules.common2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class CommonListItemHolder {

    private CommonListItemHolder(CommonListAdapter adapter) {
        this.adapter = adapter;
    }

    CommonListItemHolder(CommonListAdapter adapter, byte marker) {
        this(adapter);
    }

    public ImageView iconView;
    public View dividerView;
    public TextView titleView;
    public TextView descView;
    final CommonListAdapter adapter;
}
