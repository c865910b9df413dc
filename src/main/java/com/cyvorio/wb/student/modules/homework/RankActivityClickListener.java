package com.cyvorio.wb.student.modules.homework;

import android.view.View;

import com.cyvorio.wb.student.base.bean.RankInfo;

/**
 * Opens the rank item's homeworkProUrl through the fragment's openWebFragment, using the
 * fixed title passed here.
 */
final class RankActivityClickListener implements View.OnClickListener {
    final HomeworkRankFragment rankFragment;
    final RankInfo rankItem;

    RankActivityClickListener(HomeworkRankFragment fragment, RankInfo rankItem) {
        this.rankFragment = fragment;
        this.rankItem = rankItem;
    }

    @Override
    public final void onClick(View v) {
        rankFragment.openWebFragment("活动", rankItem.homeworkProUrl);
    }
}
