/*
 * Watches the answer field of a fill-in question. After every edit it writes the trimmed text to
 * the question and to both tables, then broadcasts whether the question now counts as answered.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.wb.student.base.database.entity.QuestionAnswer;
import com.cyvorio.wb.student.base.database.table.QuestionAnswerTable;
import com.cyvorio.wb.student.base.database.table.QuestionTable;

/**
 * Saves the typed answer of a fill-in question to both tables and reports it without moving on.
 */
final class FillAnswerWatcher implements TextWatcher {
	final DoQuestionFragment fragment;

	FillAnswerWatcher(DoQuestionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		// Trimming means an answer of only spaces is stored as empty.
		String text = editable.toString().trim();
		fragment.photoPaths = text;
		fragment.question.answer = text;
		// Built from the fragment's current question, so fragment.question must be set before any
		// text changes.
		QuestionAnswer answer = new QuestionAnswer(fragment.question.homeworkId, fragment.question.questionId,
				text, fragment.question.questionType);
		((QuestionAnswerTable) DatabaseManager.getInstance().getTable(QuestionAnswerTable.class)).saveAnswer(answer);
		((QuestionTable) DatabaseManager.getInstance().getTable(QuestionTable.class)).updateQuestion(fragment.question);
		// Sent once per edit, so receivers get one broadcast for every keystroke.
		Intent intent = new Intent("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_GOTO_NEXT");
		// done is true for any non-empty trimmed text: "  " gives false, "a" gives true.
		intent.putExtra("done", !TextUtils.isEmpty(text));
		intent.putExtra("jump_delay", true);
		BroadcastUtils.sendBroadcast(intent);
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
