/*
 * List adapter for rank rows of HomeworkRankItemBean. Each row shows its 1-based position, name,
 * round avatar, yo count with its icon, submit time and an all-choices-right mark, and the first
 * three positions are coloured. A tap on the yo count passes the row's item to the callback set
 * through setCallback, by way of RankYoClickListener. Views are cached in a RankItemViewHolder
 * kept as the row's tag.
 */
package com.cyvorio.wb.student.modules.homework.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.ItemListAdapter;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.bean.HomeworkRankItemBean;
import com.cyvorio.wb.student.modules.common2.DateFormatUtils;
import com.cyvorio.base.image.CircleDisplayer;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class RankListAdapter extends ItemListAdapter {
    /**
     * Read at bind time when each row's click listener is built, so a callback set later reaches
     * only rows bound after it.
     */
    private RankAdapterCallback callback;

    public RankListAdapter(Context context) {
        super(context);
    }

    public final void setCallback(RankAdapterCallback callback1) {
        this.callback = callback1;
    }

    @Override
    public final void setItems(List items) {
        super.setItems(items);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        RankItemViewHolder viewHolder;
        HomeworkRankItemBean itemInfo;
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout attributes from the XML are not
            // resolved against the list.
            view = View.inflate(this.context, R.layout.layout_rank_item, null);
            viewHolder = new RankItemViewHolder(this);
            viewHolder.indexText = (TextView) view.findViewById(R.id.rank_item_index);
            viewHolder.nameText = (TextView) view.findViewById(R.id.rank_item_name);
            viewHolder.headImage = (ImageView) view.findViewById(R.id.rank_item_image);
            viewHolder.zanText = (TextView) view.findViewById(R.id.rank_item_zan);
            viewHolder.submitTimeText = (TextView) view.findViewById(R.id.rank_item_submit_time);
            viewHolder.choiceRightText = (TextView) view.findViewById(R.id.rank_item_choice_right);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (RankItemViewHolder) view.getTag();
        }
        itemInfo = (HomeworkRankItemBean) this.getItem(position);
        // The rank number is the position plus one, so the items must already be in ranking order.
        viewHolder.indexText.setText(String.valueOf(position + 1));
        // String.valueOf turns a null name into the text "null" instead of throwing.
        viewHolder.nameText.setText(String.valueOf(itemInfo.studentName));
        if (!TextUtils.isEmpty(itemInfo.headPhoto)) {
            ImageLoader.getInstance().display(itemInfo.headPhoto, viewHolder.headImage, 0, new CircleDisplayer());
        } else {
            // Clears the image so a recycled row does not keep the previous student's avatar.
            viewHolder.headImage.setImageDrawable(null);
        }
        // Positions 0 to 2, shown as ranks 1 to 3, use the main colour; all later rows use a fixed
        // grey.
        if (position < 3) {
            viewHolder.indexText.setTextColor(this.context.getResources().getColor(R.color.color_main));
        } else {
            viewHolder.indexText.setTextColor(0xff898989);
        }
        viewHolder.zanText.setText(itemInfo.yoCount + "");
        // A new listener is built on each bind, so a tap always refers to this row's current item.
        viewHolder.zanText.setOnClickListener(new RankYoClickListener(callback, itemInfo));
        // The icon is set as the bottom drawable under the count. isYo 1 selects the done
        // icon and any other value the undo icon.
        viewHolder.zanText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, (itemInfo.isYo == 1) ? R.drawable.icon_zan_done : R.drawable.icon_zan_undo);
        // submitTime is in seconds. A submission today reads "今天 HH:mm提交", any other day "MM月dd日
        // HH:mm提交".
        viewHolder.submitTimeText.setText(DateFormatUtils.formatDate(new Date(itemInfo.submitTime * 1000L), (DateFormatUtils.isToday(itemInfo.submitTime * 1000L) ? "今天" : "MM月dd日") + " HH:mm", Locale.getDefault()) + "提交");
        if (itemInfo.choiceAllRight) {
            viewHolder.choiceRightText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.choiceRightText.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
