/*
 * List adapter for result ranks. Each row shows the 1-based position, name, a TextProgressBar for
 * the correct rate, the yo count and icon, avatar, top-three colouring and a late-submit label.
 * animateProgress decides whether the bars animate. setItems and resetProgressAnimation turn it
 * on, while a plain notifyDataSetChanged turns it off, so refreshes redraw the bars without
 * replaying the animation. Yo taps reach the callback through RankYoClickListener.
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
import com.cyvorio.wb.student.base.util.HtmlUtils;
import com.cyvorio.base.image.CircleDisplayer;
import com.cyvorio.wb.student.widgets.TextProgressBar;

import java.util.List;

public final class ResultRankAdapter extends ItemListAdapter {
    /**
     * Starts true so the first bind of the list animates the bars.
     */
    private boolean animateProgress = true;
    private ResultRankCallback callback;

    public ResultRankAdapter(Context context) {
        super(context);
    }

    public final void setCallback(ResultRankCallback callback1) {
        this.callback = callback1;
    }

    @Override
    public final void setItems(List items) {
        // New data turns the bar animation back on.
        this.animateProgress = true;
        super.setItems(items);
    }

    public final void resetProgressAnimation() {
        this.animateProgress = true;
        // Calls the base refresh directly, bypassing this class's override, which would otherwise
        // set animateProgress back to false.
        super.notifyDataSetChanged();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ResultRankViewHolder viewHolder;
        HomeworkRankItemBean itemInfo;
        if (convertView == null) {
            view = View.inflate(this.context, R.layout.layout_result_rank_item, null);
            viewHolder = new ResultRankViewHolder(this);
            viewHolder.indexText = (TextView) view.findViewById(R.id.rank_item_index);
            viewHolder.nameText = (TextView) view.findViewById(R.id.rank_item_name);
            viewHolder.progressBar = (TextProgressBar) view.findViewById(R.id.rank_item_progress);
            viewHolder.headImage = (ImageView) view.findViewById(R.id.rank_item_image);
            viewHolder.zanText = (TextView) view.findViewById(R.id.rank_item_zan);
            viewHolder.submitLateText = (TextView) view.findViewById(R.id.rank_submit_late);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ResultRankViewHolder) view.getTag();
        }
        itemInfo = (HomeworkRankItemBean) this.getItem(position);
        viewHolder.indexText.setText(String.valueOf(position + 1));
        viewHolder.nameText.setText(String.valueOf(itemInfo.studentName));
        // Each bind reads the current flag, so whether a bar animates depends on how the last
        // refresh was asked for.
        viewHolder.progressBar.setAnimated(this.animateProgress);
        // An empty rightRate gives 0. Otherwise the result of multiplyByHundred is truncated, so
        // "0.855" gives 85.
        viewHolder.progressBar.setProgress(TextUtils.isEmpty(itemInfo.rightRate) ? 0 : (int) Double.parseDouble(HtmlUtils.multiplyByHundred(itemInfo.rightRate)));
        viewHolder.zanText.setText(itemInfo.yoCount + "");
        viewHolder.zanText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, (itemInfo.isYo == 1) ? R.drawable.icon_zan_done : R.drawable.icon_zan_undo);
        // The callback is captured now, so one set after this bind does not reach this row until
        // it is bound again.
        viewHolder.zanText.setOnClickListener(new RankYoClickListener(callback, itemInfo));
        if (!TextUtils.isEmpty(itemInfo.headPhoto)) {
            ImageLoader.getInstance().display(itemInfo.headPhoto, viewHolder.headImage, 0, new CircleDisplayer());
        } else {
            // Clears the avatar so a recycled row does not show another student's photo.
            viewHolder.headImage.setImageDrawable(null);
        }
        if (position < 3) {
            viewHolder.indexText.setTextColor(this.context.getResources().getColor(R.color.color_main));
        } else {
            // Rows below the first three get a fixed grey index colour.
            viewHolder.indexText.setTextColor(0xff898989);
        }
        if (itemInfo.lateSubmit) {
            viewHolder.submitLateText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.submitLateText.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public final void notifyDataSetChanged() {
        // Cleared before refreshing, so rebinding after a change such as a yo update does not
        // replay the bar animation.
        this.animateProgress = false;
        super.notifyDataSetChanged();
    }
}
