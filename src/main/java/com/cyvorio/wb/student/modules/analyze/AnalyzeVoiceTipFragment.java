/*
 * Shows a tip screen over the analysis. The answer part appears when the question has
 * sub-questions, and the question part when it has children. A tap anywhere on the view goes to
 * VoiceTipClickListener, which receives both flags.
 */
package com.cyvorio.wb.student.modules.analyze;

import android.os.Bundle;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.database.entity.Question;

public class AnalyzeVoiceTipFragment extends BaseSubFragment
{

    private Question question;

    public AnalyzeVoiceTipFragment()
    {
    }

    @Override
    public final void onViewCreatedImpl(View view, Bundle bundle)
    {
        super.onViewCreatedImpl(view, bundle);
        boolean showAnswerTip = question.hasSubQuestions();
        // 0 and 8 are View.VISIBLE and View.GONE.
        view.findViewById(R.id.homework_analyze_voice_tip_answer).setVisibility(showAnswerTip ? 0 : 8);
        boolean showQuestionTip = question.hasChildren();
        view.findViewById(R.id.homework_analyze_voice_tip_question).setVisibility(showQuestionTip ? 0 : 8);
        view.setOnClickListener(new VoiceTipClickListener(this, showAnswerTip, showQuestionTip));
    }

    @Override
    public final View onCreateViewImpl(Bundle bundle)
    {
        // question is read here, in the view-creation step, so it is set before onViewCreatedImpl
        // uses it.
        question = (Question)getArguments().getSerializable("question");
        return View.inflate(getActivity(), R.layout.layout_analyze_voice_tip, null);
    }

}
