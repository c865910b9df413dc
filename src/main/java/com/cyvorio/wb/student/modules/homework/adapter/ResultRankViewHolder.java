/*
 * Holds the looked-up views of one result rank row, including its TextProgressBar, so
 * ResultRankAdapter can rebind recycled rows without calling findViewById.
 */
package com.cyvorio.wb.student.modules.homework.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.cyvorio.wb.student.widgets.TextProgressBar;

final class ResultRankViewHolder {
    final ResultRankAdapter adapter;
    public TextView indexText;
    public ImageView headImage;
    public TextView nameText;
    public TextProgressBar progressBar;
    public TextView zanText;
    public TextView submitLateText;

    ResultRankViewHolder(ResultRankAdapter adapter1) {
        this.adapter = adapter1;
    }
}
