/*
 * Click handler that opens the homework-answering screen for the homework shown in the rank
 * fragment. It copies the fragment's class id, homework id, and add and end times into the new
 * fragment's arguments.
 */
package com.cyvorio.wb.student.modules.homework;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.modules.dowork.DoHomeworkFragment;

final class RankDoWorkClickListener implements View.OnClickListener {
    final HomeworkRankFragment rankFragment;

    RankDoWorkClickListener(HomeworkRankFragment fragment) {
        this.rankFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The fragment's fields are read at click time, not when the listener is built, so the
        // newest values are sent.
        Bundle b = new Bundle();
        b.putString("class_id", rankFragment.classId);
        b.putString("homework_id", this.rankFragment.homeworkId);
        b.putLong("add_time", this.rankFragment.addTime);
        b.putLong("end_time", this.rankFragment.endTime);
        rankFragment.showFragment((BaseSubFragment) Fragment.instantiate(rankFragment.getActivity(), DoHomeworkFragment.class.getName(), b));
    }
}
