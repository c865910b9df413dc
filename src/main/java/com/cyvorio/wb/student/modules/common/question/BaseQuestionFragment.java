/*
 * Base for question screens that take one Question from the "question" argument. The question is
 * loaded lazily and cached in a public field. onViewCreatedImpl fills the field, and getQuestion
 * and getQuestionCount also load it on first use.
 */
package com.cyvorio.wb.student.modules.common.question;

import android.os.Bundle;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.base.database.entity.Question;

import java.util.List;

public class BaseQuestionFragment extends BaseSubFragment {
	public Question question;

	@Override
	public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
		super.onViewCreatedImpl(view, savedInstanceState);
		question = getQuestion();
	}

	public int getQuestionCount() {
		if (question == null)
			question = getQuestion();
		List sections;
		int count;
		sections = question.sections;
		// A question with no sections counts as one; for example, three sections give 3, while
		// null or an empty list gives 1.
		count = sections != null && sections.size() != 0 ? sections.size() : 1;
		return count;
	}

	public final Question getQuestion() {
		if (question == null) {
			question = ((Question) getArguments().getSerializable("question"));
		}
		return question;
	}
}
