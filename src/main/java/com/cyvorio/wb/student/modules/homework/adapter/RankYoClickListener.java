/*
 * Click listener made for each rank row, holding that row's item and the adapter's callback. A tap
 * sends onYo for that item, and nothing happens when there is no callback.
 */
package com.cyvorio.wb.student.modules.homework.adapter;

import android.view.View;

import com.cyvorio.wb.student.base.bean.HomeworkRankItemBean;

/**
 * A tap on a row's yo count sends a yo to that student through the adapter's callback.
 */
final class RankYoClickListener implements View.OnClickListener {
    final RankAdapterCallback callback;
    final HomeworkRankItemBean item;

    RankYoClickListener(RankAdapterCallback callback, HomeworkRankItemBean item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onYo(item);
        }
    }
}
