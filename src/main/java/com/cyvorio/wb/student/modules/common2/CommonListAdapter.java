/*
 * Renders CommonListItem rows for a dialog list. Each row shows an optional icon, a title, an
 * optional description and a divider that only the last row leaves out. Views are recycled through
 * a CommonListItemHolder stored as each row's tag.
 */
package com.cyvorio.wb.student.modules.common2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.ItemListAdapter;
import com.cyvorio.student.grammar.R;

final class CommonListAdapter extends ItemListAdapter {

    public CommonListAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CommonListItemHolder holder = null;
        // A new row is inflated and its child views are looked up once. A recycled row reuses the
        // holder in its tag, so every view below is set again on each call to clear the old row's
        // state.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.dialog_common_list_item, null);
            holder = new CommonListItemHolder(this, (byte) 0);
            holder.iconView = (ImageView) convertView.findViewById(R.id.dialog_common_list_item_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.dialog_common_list_item_title);
            holder.descView = (TextView) convertView.findViewById(R.id.dialog_common_list_item_desc);
            holder.dividerView = convertView.findViewById(R.id.dialog_common_list_item_devider);
            convertView.setTag(holder);
        } else {
            holder = (CommonListItemHolder) convertView.getTag();
        }
        CommonListItem item = (CommonListItem) getItem(position);
        // An iconRes of 0 or less means no icon, which is what a CommonListItem has unless iconRes
        // is set.
        if (item.iconRes > 0) {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setImageResource(item.iconRes);
        } else {
            holder.iconView.setVisibility(View.GONE);
        }
        holder.titleView.setText(item.title);
        if (!TextUtils.isEmpty(item.desc)) {
            holder.descView.setVisibility(View.VISIBLE);
            holder.descView.setText(item.desc);
        } else {
            holder.descView.setVisibility(View.GONE);
        }
        // Only the last row hides its divider. Example: with 4 items, position 3 hides it.
        if (position == getCount() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

}
