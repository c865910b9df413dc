/*
 * Shows one question: a numbered header, the stem in a web view, and a child fragment below it.
 * The child is for answering (page type 0) or review (any other type). The header shows the index
 * over the total, the 错误 or 半对 badge from correctScore, a trumpet icon when submitted is set, and
 * an answer-sheet link. Answering mode hides the badge and icon; page type 3 hides the link. The
 * child receives this fragment's own arguments bundle, so it sees the has_scroller flag written
 * just before it is created.
 */
package com.cyvorio.wb.student.modules.common.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.database.entity.Question;
import com.cyvorio.wb.student.base.util.HtmlUtils;
import com.cyvorio.wb.student.modules.analyze.AnalyzeQuestionFragment;
import com.cyvorio.wb.student.modules.dowork.DoQuestionFragment;
import com.cyvorio.wb.student.widgets.DispatcherWebView;

public class SingleQuestionFragment extends BaseQuestionFragment {
	private Fragment contentFragment;
	Question currentQuestion;
	private int pageType;

	@Override
	public final void onViewCreatedImpl(View view, Bundle savedInstanceState) {
		boolean doing;
		boolean analyzing;

		super.onViewCreatedImpl(view, savedInstanceState);
		// A missing key defaults to 2, which is neither answering nor analysis mode.
		pageType = getArguments().getInt("question_page_type", 2);
		doing = pageType == 0;
		// Read without a default, so a missing key gives 0 here and never counts as analysis.
		analyzing = getArguments().getInt("question_page_type") == 3;
		currentQuestion = (Question) getArguments().getSerializable("question");
		view.findViewById(R.id.layout_question_indicator);
		TextView questionIndex = (TextView) view.findViewById(R.id.tvQuestionIndex);
		TextView questionCount = (TextView) view.findViewById(R.id.tvQuestionCnt);
		TextView answersheet= (TextView) view.findViewById(R.id.tvAnswersheet);
		TextView questionCorrect = (TextView) view.findViewById(R.id.tvQuestionError);
		ImageView questionTrumpet = (ImageView) view.findViewById(R.id.tvQuestionTrumpet);
		questionIndex.setText(""+currentQuestion.questionIndex);
		questionCount.setText("/"+currentQuestion.totalCount);
		answersheet.setOnClickListener(new AnswerSheetClickListener(this, doing));
		// 0 shows 错误 and 1 shows 半对; any other score hides the badge.
		if(currentQuestion.correctScore == 0) {
			questionCorrect.setVisibility(View.VISIBLE);
			questionCorrect.setText("错误");
            questionCorrect.setBackgroundResource(R.drawable.shape_round_rectangle_icon_answer_error);
		} else if(currentQuestion.correctScore == 1) {
			questionCorrect.setVisibility(View.VISIBLE);
			questionCorrect.setText("半对");
            questionCorrect.setBackgroundResource(R.drawable.shape_round_rectangle_icon_answer_half);
		}else{
			questionCorrect.setVisibility(View.GONE);
		}

		if (currentQuestion.submitted){
			questionTrumpet.setVisibility(View.VISIBLE);
		} else {
			questionTrumpet.setVisibility(View.GONE);
		}
		// Answering mode hides both markers, whatever the score or the submitted flag.
		if(doing){
			questionCorrect.setVisibility(View.GONE);
			questionTrumpet.setVisibility(View.GONE);
		}
		// Only page type 3 hides the answer-sheet link.
		if (analyzing)
			answersheet.setVisibility(View.GONE);

        final DispatcherWebView webview = (DispatcherWebView) view.findViewById(R.id.single_question_content_webview);
        webview.getSettings().setLoadWithOverviewMode(true);
        HtmlUtils.loadHtmlInWebView(webview, question.content, "暂无题干");
        webview.setOwnerFragment(this);

        // An answering question without steps keeps the panel's own layout height and sets no
        // scroller.
        if (doing && question.steps == null) {
            getArguments().putBoolean("has_scroller", false);
        } else {
            // In any other case the panel is made to fill the space left in its LinearLayout
            // parent: height 0 with weight 1.
            ViewGroup.LayoutParams layoutParams = view.findViewById(R.id.do_homework_question_panel).getLayoutParams();
            if (layoutParams != null && layoutParams instanceof LinearLayout.LayoutParams) {
                layoutParams.height = 0;
                ((LinearLayout.LayoutParams) layoutParams).weight = 1;
            }

            getArguments().putBoolean("has_scroller", true);
        }
		// The child gets the same arguments bundle, including the question and the has_scroller
		// value written above.
		contentFragment = instantiate(getActivity(), (doing ? DoQuestionFragment.class : AnalyzeQuestionFragment.class).getName(), getArguments());
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		transaction.replace(R.id.do_homework_question_panel, contentFragment);
		// The commit is allowed even after state has been saved, so the child can be lost on
		// restore instead of causing an exception.
		transaction.commitAllowingStateLoss();
	}

	@Override
	public final View onCreateViewImpl(Bundle savedInstanceState) {
		return View.inflate(getActivity(), R.layout.layout_single_question_scroll, null);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Activity results go straight to the child fragment, which exists only after
		// onViewCreatedImpl has run.
		contentFragment.onActivityResult(requestCode, resultCode, data);
	}
}
