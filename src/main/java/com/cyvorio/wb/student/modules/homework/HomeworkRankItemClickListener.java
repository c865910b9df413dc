/*
 * Responds to a tap on a ranking row. When rankType is 0 it shows the not-done dialog. For any
 * other type it opens the tapped student's result page for this homework.
 */
package com.cyvorio.wb.student.modules.homework;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.base.bean.HomeworkRankItemBean;

final class HomeworkRankItemClickListener implements AdapterView.OnItemClickListener {

    final HomeworkRankFragment fragment;

    HomeworkRankItemClickListener(HomeworkRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With rankType 0 no result page is opened, whichever row is tapped.
        if (fragment.rankType == 0) {
            fragment.showNotDoneDialog();
        } else {
            // Unlike the homework list, the position is used as is, with no header offset.
            HomeworkRankItemBean bean = (HomeworkRankItemBean) parent.getAdapter().getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString("student_id", bean.studentId);
            bundle.putString("homework_id", fragment.homeworkId);
            bundle.putLong("add_time", fragment.addTime);
            // has_done carries the rank type itself, so it is never 0 on this path.
            bundle.putInt("has_done", fragment.rankType);
            BaseSubFragment resultFragment = (BaseSubFragment) Fragment.instantiate(fragment.getActivity(), HomeworkResultFragment.class.getName(), bundle);
            fragment.showFragment(resultFragment);
        }
    }
}
