/*
 * Holds the looked-up views of one rank list row, so RankListAdapter can rebind a recycled row
 * without calling findViewById again.
 */
package com.cyvorio.wb.student.modules.homework.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class RankItemViewHolder {
    final RankListAdapter adapter;
    public TextView choiceRightText;
    public TextView indexText;
    public ImageView headImage;
    public TextView nameText;
    public TextView submitTimeText;
    public TextView zanText;

    RankItemViewHolder(RankListAdapter adapter1) {
        this.adapter = adapter1;
    }
}
