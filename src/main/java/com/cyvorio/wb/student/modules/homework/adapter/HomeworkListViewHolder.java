/*
 * Caches the views of one homework list row. HomeworkListAdapter.getView fills it once on
 * inflation and reuses it through the view tag.
 */
package com.cyvorio.wb.student.modules.homework.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class HomeworkListViewHolder {
    final HomeworkListAdapter adapter;
    /**
     * This field and sectionMonthTitle form the header part. The fields from itemLayout on belong
     * to homework rows, and only one of their status blocks is shown at a time.
     */
    View sectionLayout;
    TextView sectionMonthTitle;
    View itemLayout;
    TextView dateText;
    TextView dayText;
    TextView timeText;
    View deadlineContainer;
    TextView endTimeText;
    TextView nameText;
    View doWorkLayout;
    TextView questionCountText;
    Button doWorkButton;
    View partCorrectLayout;
    TextView partCorrectRateText;
    TextView allUnCorrectText;
    TextView allCorrectRateText;
    View compositiveContainer;
    TextView positiveCountText;
    TextView negativeCountText;
    ImageView activityIcon;

    HomeworkListViewHolder(HomeworkListAdapter adapter1) {
        this.adapter = adapter1;
    }
}
