package com.cyvorio.wb.student.modules.homework;

import android.view.View;

import com.cyvorio.wb.student.base.bean.RankInfo;

/**
 * Opens the rank item's homeworkProUrl through the fragment's openWebFragment, using the
 * fixed title passed here.
 */
final class ResultActivityClickListener implements View.OnClickListener {
    final HomeworkResultFragment resultFragment;
    final RankInfo rankItem;

    ResultActivityClickListener(HomeworkResultFragment fragment, RankInfo rankItem) {
        this.resultFragment = fragment;
        this.rankItem = rankItem;
    }

    @Override
    public final void onClick(View v) {
        resultFragment.openWebFragment("活动", rankItem.homeworkProUrl);
    }
}
