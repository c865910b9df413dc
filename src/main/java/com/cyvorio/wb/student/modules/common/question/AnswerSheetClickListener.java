/*
 * Opens the answer sheet from a single-question screen. It builds the sheet's arguments from the
 * question that SingleQuestionFragment stores before attaching this listener. That question
 * supplies the class and homework ids and the total count. A flag records whether the student is
 * answering (mode 2) or reviewing (mode 1). After the sheet is shown, it is recorded on the parent
 * DoHomeworkFragment if there is one.
 */
package com.cyvorio.wb.student.modules.common.question;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.modules.dowork.AnswerSheetFragment;
import com.cyvorio.wb.student.modules.dowork.DoHomeworkFragment;

final class AnswerSheetClickListener implements View.OnClickListener {
	final SingleQuestionFragment fragment;
	final boolean isDoing;
	AnswerSheetClickListener(SingleQuestionFragment fragment, boolean isDoing) {
		this.fragment = fragment;
		this.isDoing = isDoing;
	}
	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("class_id", fragment.currentQuestion.classId);
		bundle.putString("homework_id", fragment.currentQuestion.homeworkId);
		bundle.putInt("total_count", fragment.currentQuestion.totalCount);
		bundle.putBoolean("has_title", true);
		// isDoing comes from question_page_type 0; for example, answering gives answer_type 2 and
		// any other page type gives 1.
		bundle.putInt("answer_type", isDoing?2:1);
		// The listener's fragment shows the sheet, so it opens inside the current question
		// screen's navigation.
		BaseSubFragment answersheet = (BaseSubFragment) Fragment.instantiate(fragment.getActivity(), AnswerSheetFragment.class.getName(), bundle);
		fragment.showFragment(answersheet);
		// Recorded like OpenAnswerSheetListener does, so a commit from this sheet closes it too.
		if (fragment.getParentFragment() instanceof DoHomeworkFragment) {
			((DoHomeworkFragment) fragment.getParentFragment()).currentSubFragment = answersheet;
		}
	}
}
