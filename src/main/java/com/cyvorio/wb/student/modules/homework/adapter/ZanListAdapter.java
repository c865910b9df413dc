/*
 * List adapter for YoModel entries. Each row shows a round avatar, the user name and how long ago
 * the entry was added. Rows are inflated once, and their views are cached in a ZanItemViewHolder
 * kept as the tag and reused when the list recycles a row.
 */
package com.cyvorio.wb.student.modules.homework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.ItemListAdapter;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.bean.YoModel;
import com.cyvorio.wb.student.base.util.TimeAgoUtils;
import com.cyvorio.base.image.CircleDisplayer;

import java.util.Date;

public final class ZanListAdapter extends ItemListAdapter {
    public ZanListAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ZanItemViewHolder viewHolder;
        YoModel item;
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout attributes from the XML are not
            // resolved against the list.
            view = View.inflate(this.context, R.layout.layout_zan_list_item, null);
            viewHolder = new ZanItemViewHolder(this);
            viewHolder.headImage = (ImageView) view.findViewById(R.id.zan_list_item_head);
            viewHolder.nameText = (TextView) view.findViewById(R.id.zan_list_item_name);
            viewHolder.timeText = (TextView) view.findViewById(R.id.zan_list_item_time);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ZanItemViewHolder) view.getTag();
        }
        item = (YoModel) getItem(position);
        // Unlike the rank adapters, no empty check is made before the avatar load, and 0 is passed
        // as the default drawable.
        ImageLoader.getInstance().display(item.mHeadPhoto, viewHolder.headImage, 0, new CircleDisplayer());
        // A null name shows as empty text, since TextView treats null as an empty string.
        viewHolder.nameText.setText(item.mUserName);
        // mAddTime is multiplied by 1000, so it holds seconds. For example, 1,600,000,000
        // becomes a Date 1,600,000,000,000 ms after the epoch.
        viewHolder.timeText.setText(TimeAgoUtils.getTimeAgo(new Date(item.mAddTime * 1000L)));
        return view;
    }
}
