/*
 * Opens the AnswerSheetFragment for the current question's class and homework when clicked,
 * passing the total question count with has_title true and answer_type 2, and records it on the
 * enclosing DoHomeworkFragment.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;

final class OpenAnswerSheetListener implements View.OnClickListener {
	final DoQuestionFragment fragment;

	OpenAnswerSheetListener(DoQuestionFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("class_id", fragment.question2.classId);
		bundle.putString("homework_id", fragment.question2.homeworkId);
		bundle.putInt("total_count", fragment.question2.totalCount);
		bundle.putBoolean("has_title", true);
		bundle.putInt("answer_type", 2);
		BaseSubFragment baseSubFragment = (BaseSubFragment) Fragment.instantiate(fragment.getActivity(), AnswerSheetFragment.class.getName(), bundle);
		fragment.showFragment(baseSubFragment);
		// Recorded so that a commit from this sheet closes it together with the homework page.
		Fragment host = fragment.getParentFragment().getParentFragment();
		if (host instanceof DoHomeworkFragment) {
			((DoHomeworkFragment) host).currentSubFragment = baseSubFragment;
		}
	}
}
