/*
 * Shows a group question: the shared stem in a web view above a pager with one page per
 * sub-question. The sections come from the "question" argument, reduced to wrong or half-right
 * ones when show_wrong is set. initPages copies the group's numbering and ids onto each section.
 * It then wraps each one in an answering or review fragment, chosen by page type. currentIndex is
 * stored before the pager exists and applied once it is built. Page selections are forwarded to a
 * listener registered from outside.
 */
package com.cyvorio.wb.student.modules.common.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.View;

import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.database.entity.Question;
import com.cyvorio.wb.student.base.util.HtmlUtils;
import com.cyvorio.wb.student.modules.analyze.AnalyzeQuestionFragment;
import com.cyvorio.wb.student.modules.dowork.DoQuestionFragment;
import com.cyvorio.wb.student.widgets.DispatcherViewPager;
import com.cyvorio.wb.student.widgets.DispatcherWebView;

import java.util.ArrayList;
import java.util.List;

public class MultiQuestionFragment extends BaseQuestionFragment {
	private DispatcherViewPager pager;
	/**
	 * The sections shown as pages, possibly filtered; null when the question has no sections and
	 * show_wrong is off.
	 */
	private List subQuestions;
	/**
	 * 整组题的Question
	 */
	private Question groupQuestion;
	/**
	 * 题目持有PageAdapter, 储存question构造
	 */
	private QuestionPagerAdapter adapter;
	/**
	 * 标记当前显示的小题的index
	 */
	private int currentIndex = 0;
	/**
	 * 用于回调接受PageChange事件, 并将消息转发至外部PageListenr
	 */
	private OnPageChangeListener pageListener = new PageChangeForwarder(this);
	private int pageType;
	/**
	 * 外部注册的OnPageChangeListener
	 */
	OnPageChangeListener externalPageListener;
	/**
	 * 是否只显示错题
	 */
	private boolean showWrong;

	@Override
	public final int getQuestionCount() {
		// Unlike the base class, an absent section list counts as 0, not 1.
		if (subQuestions == null)
			return 0;
		return subQuestions.size();
	}

	/**
	 * 初始化小题的Fragment
	 */
	private void initPages() {
		// The adapter is created even when there are no sections; then the pager gets no adapter
		// and isLastPage stays false.
		adapter = new QuestionPagerAdapter(getChildFragmentManager());
		List<BaseQuestionFragment> pages = new ArrayList<BaseQuestionFragment>();
		if (subQuestions == null || subQuestions.size() == 0)
			return ;
		int i = 0;
		while (i < subQuestions.size()) {
			Question subQuestion = (Question) subQuestions.get(i);
			Bundle bundle = new Bundle();
			// Each page inherits the group's count and ids and keeps its own score (答错/半对 per blank). Numbering continues from the
			// group index over shown pages only, so group index 5 with three pages gives 5, 6, 7.
			subQuestion.totalCount = groupQuestion.totalCount;
			subQuestion.questionIndex = groupQuestion.questionIndex + i;
			subQuestion.submitted = subQuestion.hasSubQuestions()
					|| subQuestion.hasChildren();
			subQuestion.classId = groupQuestion.classId;
			subQuestion.homeworkId = groupQuestion.homeworkId;
			bundle.putSerializable("question", subQuestion);
			bundle.putSerializable("question_parent", question);
			String studentId = getArguments().getString("student_id");
			if (!TextUtils.isEmpty(studentId)) {
				bundle.putString("student_id", studentId);
			}
			// Passes the raw value, which is 0 when the key is missing, whereas pageType in this
			// class reads the same key with default 2.
			bundle.putInt("question_page_type", getArguments().getInt("question_page_type"));
			// pageType 0 builds answering pages; every other value builds review pages.
			BaseQuestionFragment fragment = (BaseQuestionFragment) instantiate(getActivity(), (pageType == 0 ? DoQuestionFragment.class : AnalyzeQuestionFragment.class).getName(), bundle);
			bundle.putBoolean("has_scroller", true);
			pages.add(fragment);
			++i;
		}
		adapter.setQuestions(pages);
		pager.setAdapter(adapter);
	}

	/**
	 * currentIndex is written only here; selection events from the pager are forwarded without
	 * updating it.
	 */
	public final void setCurrentIndex (int i) {
		currentIndex = i;
		if (pager != null) {
			pager.setCurrentItem(i);
		}
	}

	/**
	 * 获取当前按题目的index
	 */
	public final int getCurrentIndex() {
		return currentIndex;
	}

	/**
	 * 获取当前显示的小题Question
	 */
	public final Question getCurrentQuestion() {
		// Uses the stored index into the possibly filtered list; it fails when there are no
		// sub-questions.
		return (Question) subQuestions.get(currentIndex);
	}

	public final void setExternalPageListener(OnPageChangeListener listener) {
		externalPageListener = listener;
	}

	@Override
	public final void onViewCreatedImpl(View view, Bundle savedInstanceState) {
		super.onViewCreatedImpl(view, savedInstanceState);
		// pageType 0 is answering mode; a missing key defaults to 2.
		pageType = getArguments().getInt("question_page_type", 2);
		showWrong = getArguments().getBoolean("show_wrong", false);
		groupQuestion = ((Question) getArguments().getSerializable("question"));
		List<Question> list = null;
		// Keeps only sections with correctScore 0 or 1, the values SingleQuestionFragment labels
		// 错误 and 半对; for example, scores 0, 2 and 1 keep the first and the third.
		if (showWrong) {
			list = new ArrayList<Question>();
			for (Question q : (List<Question>) question.sections) {
				 if (q.correctScore == 0 || q.correctScore == 1)
				     list.add(q);
			}
		} else {
			// The unfiltered path uses the question's own section list directly, without copying
			// it.
			list = question.sections;
		}
		subQuestions = list;
		DispatcherWebView webview = (DispatcherWebView) view.findViewById(R.id.multi_question_content_webview);
		webview.getSettings().setLoadWithOverviewMode(true);
		HtmlUtils.loadHtmlInWebView(webview, question.content, "暂无题干");
		webview.setOwnerFragment(this);
		pager = (DispatcherViewPager) view.findViewById(R.id.multi_question_pager);
		// The pager does not save or restore its own state, so the selected page comes only from
		// currentIndex.
		pager.setSaveEnabled(false);
		pager.setOnPageChangeListener(pageListener);
		// Keeps one page on each side of the current one alive.
		pager.setOffscreenPageLimit(1);
		initPages();
		// Applies any index set before the view existed, now that the pager has its adapter.
		setCurrentIndex(currentIndex);
	}

	@Override
	public final View onCreateViewImpl(Bundle savedInstanceState) {
		return View.inflate(getActivity(), R.layout.layout_multi_question, null);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards the result to the page the pager currently shows, which can differ from
		// currentIndex.
		adapter.getItem(pager.getCurrentItem()).onActivityResult(requestCode,
				resultCode, data);
	}

	public final boolean isLastPage() {
		// For example, with 4 pages only index 3 counts as last; with no pages the count is 0 and
		// the test against -1 is false.
		if (adapter != null && currentIndex == adapter.getCount() - 1) {
			return true;
		}
		return false;
	}
}
