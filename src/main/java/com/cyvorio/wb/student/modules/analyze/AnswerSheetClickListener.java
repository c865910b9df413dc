package com.cyvorio.wb.student.modules.analyze;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.base.database.entity.Question;
import com.cyvorio.wb.student.modules.common2.EventTracker;
import com.cyvorio.wb.student.modules.dowork.AnswerSheetFragment;

/**
 * Opens the answer sheet for the whole homework. totalCount is passed as total_count, which is the
 * same value the header shows after the slash. has_title is always true and show_wrong always
 * false. The click is tracked after the fragment is shown.
 */
final class AnswerSheetClickListener implements View.OnClickListener {
    final Question question;
    final AnalyzeContentBuilder builder;

    AnswerSheetClickListener(
            AnalyzeContentBuilder paramAnalyzeContentBuilder,
            Question paramQuestion) {
        super();
        builder = paramAnalyzeContentBuilder;
        question = paramQuestion;
    }

    @Override
    public final void onClick(View view) {
        Bundle arg = new Bundle();
        arg.putString("homework_id", question.homeworkId);
        arg.putInt("total_count", question.totalCount);
        arg.putBoolean("has_title", true);
        arg.putBoolean("show_wrong", false);
        BaseSubFragment fragment = (BaseSubFragment) Fragment.instantiate(builder.context, AnswerSheetFragment.class.getName(), arg);
        builder.questionFragment.showFragment(fragment);
        EventTracker.trackEvent("b_homework_answer", null);
    }
}
