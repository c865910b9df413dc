/*
 * Opens the result page for the rank fragment's homework. It passes the class, student, homework
 * and time values from the fragment, and has_done is always 1.
 */
package com.cyvorio.wb.student.modules.homework;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;

final class HomeworkRankResultClickListener implements View.OnClickListener {
    final HomeworkRankFragment fragment;

    HomeworkRankResultClickListener(HomeworkRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("class_id", fragment.classId);
        // The student id is read from the fragment's arguments at click time, not from a field, so
        // it is null when no such argument was given.
        bundle.putString("student_id", fragment.getArguments().getString("student_id"));
        bundle.putString("homework_id", fragment.homeworkId);
        bundle.putLong("add_time", fragment.addTime);
        bundle.putLong("end_time", fragment.endTime);
        // Fixed at 1 here, while the row listener passes the fragment's rankType.
        bundle.putInt("has_done", 1);
        BaseSubFragment resultFragment = (BaseSubFragment) Fragment.instantiate(fragment.getActivity(), HomeworkResultFragment.class.getName(), bundle);
        fragment.showFragment(resultFragment);
    }
}
