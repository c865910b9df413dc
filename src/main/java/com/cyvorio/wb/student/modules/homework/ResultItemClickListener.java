/*
 * Handles taps on answer-sheet items in the result fragment. When hasDone is 1, a question of type
 * 9 opens the fragment's question dialog and any other type opens the analysis screen for that
 * question. Otherwise a toast tells the student that they must answer before viewing other
 * students' work.
 */
package com.cyvorio.wb.student.modules.homework;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.base.bean.QuestionItem;
import com.cyvorio.wb.student.modules.common2.AccountHelper;
import com.cyvorio.wb.student.modules.analyze.AnalyzeHomeworkFragment;
import com.cyvorio.wb.student.widgets.AnswerSheetListener;

final class ResultItemClickListener implements AnswerSheetListener {
    final HomeworkResultFragment resultFragment;

    ResultItemClickListener(HomeworkResultFragment fragment) {
        this.resultFragment = fragment;
    }

    @Override
    public final void onItemSelected(int position, QuestionItem item) {
        // hasDone must be exactly 1; any other value, including 0, falls through to the toast at
        // the end.
        if (this.resultFragment.hasDone == 1) {
            if (item.questionType == 9) {
                this.resultFragment.showQuestionDialog(item, position);
            } else {
                Bundle b = new Bundle();
                // student_id is added only when viewing another student's result. For the
                // signed-in student's own result, or when no account exists, the key is left out.
                if (AccountHelper.getCurrentAccount() != null && !AccountHelper.getCurrentAccount().studentId.equalsIgnoreCase(resultFragment.studentId)) {
                    b.putString("student_id", this.resultFragment.studentId);
                }
                b.putString("homework_id", this.resultFragment.homeworkId);
                b.putString("question_id", item.questionId);
                this.resultFragment.showFragment((BaseSubFragment) Fragment.instantiate(resultFragment.getActivity(), AnalyzeHomeworkFragment.class.getName(), b));
                return;
            }
            return;
        }
        Toast.makeText(resultFragment.getActivity(), "您还没有作答，不能查看其它同学的作业", Toast.LENGTH_SHORT).show();
    }
}
