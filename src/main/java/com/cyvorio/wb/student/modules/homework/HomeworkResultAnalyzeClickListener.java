/*
 * Opens the analysis page for one question of a homework result, with the homework and question
 * ids, and closes the result fragment's dialog if there is one.
 */
package com.cyvorio.wb.student.modules.homework;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.base.bean.QuestionItem;
import com.cyvorio.wb.student.modules.common2.AccountHelper;
import com.cyvorio.wb.student.modules.analyze.AnalyzeHomeworkFragment;

final class HomeworkResultAnalyzeClickListener implements View.OnClickListener {
    final HomeworkResultFragment fragment;
    final QuestionItem item;

    HomeworkResultAnalyzeClickListener(HomeworkResultFragment fragment, QuestionItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // student_id is added only when a current account exists and its id differs, ignoring
        // case, from the result's student. Viewing your own result, or having no account, leaves
        // it out.
        if (AccountHelper.getCurrentAccount() != null
                && !AccountHelper.getCurrentAccount().studentId.equalsIgnoreCase(fragment.studentId)) {
            bundle.putString("student_id", fragment.studentId);
        }
        bundle.putString("homework_id", fragment.homeworkId);
        bundle.putString("question_id", item.questionId);
        BaseSubFragment analyzeFragment = (BaseSubFragment) Fragment.instantiate(fragment.getActivity(), AnalyzeHomeworkFragment.class.getName(), bundle);
        fragment.showFragment(analyzeFragment);
        // The dialog is closed after the analysis page is shown, and only if the result fragment
        // has one.
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }
    }
}
