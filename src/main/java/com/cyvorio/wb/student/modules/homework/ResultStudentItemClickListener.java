/*
 * Handles taps on rows of the result fragment's student list. Nothing happens when the fragment
 * has no student id or when the tapped row is the student already shown. Tapping the signed-in
 * student's own row reloads default data in place. Any other row opens a new result fragment for
 * that student. If the current view is not the signed-in student's, a reload of this fragment is
 * also scheduled one second later.
 */
package com.cyvorio.wb.student.modules.homework;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.utils.BackgroundExecutor;
import com.cyvorio.wb.student.base.bean.HomeworkRankItemBean;
import com.cyvorio.wb.student.modules.common2.AccountHelper;

final class ResultStudentItemClickListener implements AdapterView.OnItemClickListener {
    final HomeworkResultFragment resultFragment;

    ResultStudentItemClickListener(HomeworkResultFragment fragment) {
        this.resultFragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HomeworkRankItemBean item = (HomeworkRankItemBean) parent.getAdapter().getItem(position);
        if (!TextUtils.isEmpty(this.resultFragment.studentId) && !this.resultFragment.studentId.equals(item.studentId)) {
            // getCurrentAccount() is dereferenced without a null check, so an account must be
            // signed in before this line runs.
            String userId = AccountHelper.getCurrentAccount().studentId;
            if (item.studentId.equals(userId)) {
                this.resultFragment.loadDefaultData(2);
                return;
            }
            Bundle b = new Bundle();
            b.putString("student_id", item.studentId);
            b.putString("homework_id", this.resultFragment.homeworkId);
            b.putLong("add_time", this.resultFragment.addTime);
            b.putLong("end_time", this.resultFragment.endTime);
            b.putInt("has_done", this.resultFragment.hasDone);
            this.resultFragment.showFragment((BaseSubFragment) Fragment.instantiate(this.resultFragment.getActivity(), HomeworkResultFragment.class.getName(), b));
            if (!this.resultFragment.studentId.equals(userId)) {
                // After 1000 ms this runs ResultRefreshRunnable, which calls loadDefaultData(2) on
                // this fragment.
                BackgroundExecutor.runDelayed(new ResultRefreshRunnable(this), 1000L);
            }
        }
    }
}
