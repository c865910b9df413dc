/*
 * On click, opens the activity web page from the stat result captured at construction, titled with
 * the Chinese word for "activity".
 */
package com.cyvorio.wb.student.modules.homework;

import android.view.View;

import com.cyvorio.wb.student.base.bean.HomeworkStatResult;

final class HomeworkResultActivityClickListener implements View.OnClickListener {
    final HomeworkResultFragment fragment;
    final HomeworkStatResult result;

    HomeworkResultActivityClickListener(HomeworkResultFragment fragment, HomeworkStatResult result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        fragment.openWebFragment("活动", this.result.homeworkProUrl);
    }
}
