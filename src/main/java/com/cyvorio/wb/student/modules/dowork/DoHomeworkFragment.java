/*
 * Loads one homework's questions, caches them locally, and presents them in a swipeable pager that
 * ends with an answer sheet page. onProcess downloads the detail and saves a flattened question
 * list to the question table. onGet then builds one page per question (one shared page for types
 * 5, 6 and 7), restores saved answers, and picks the first unanswered question as the start page.
 * The broadcast receiver is registered while the view exists. finish() asks for confirmation
 * before leaving an unsubmitted homework.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.data.DataResult;
import com.solsabex.framework.network.NetRequester;
import com.cyvorio.base.image.DensityUtils;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.api.StudentUrls;
import com.cyvorio.wb.student.base.bean.HomeworkDetailInfo;
import com.cyvorio.wb.student.base.database.entity.ChartSectionData;
import com.cyvorio.wb.student.base.database.entity.Question;
import com.cyvorio.wb.student.base.database.entity.QuestionAnswer;
import com.cyvorio.wb.student.base.database.table.HomeworkTable;
import com.cyvorio.wb.student.base.database.table.QuestionAnswerTable;
import com.cyvorio.wb.student.base.database.table.QuestionTable;
import com.cyvorio.wb.student.modules.common.question.BaseQuestionFragment;
import com.cyvorio.wb.student.modules.common.question.MultiQuestionFragment;
import com.cyvorio.wb.student.modules.common.question.SingleQuestionFragment;
import com.cyvorio.wb.student.modules.common2.DateFormatUtils;
import com.cyvorio.wb.student.modules.common2.DialogUtil;
import com.cyvorio.wb.student.modules.common2.EventTracker;
import com.cyvorio.wb.student.modules.common2.FragmentWidgets;
import com.cyvorio.wb.student.modules.common2.PlaybackState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 做作业
 */
public class DoHomeworkFragment extends BaseUIFragment implements
		View.OnClickListener {

	/**
	 * Buckets questions by questionType into exactly ten lists, indexed by type 0 to 9, keeping
	 * input order inside each list. For example, types [2,0,2] give group 0 = [second], group 2 =
	 * [first, third], and eight empty lists. A question whose type is outside 0 to 9 lands in no
	 * group and so gets no page.
	 */
	private static List groupByType(List questions) {
		List groups = new ArrayList<>();
		int[] typeIds = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
		for (int second = 0; second < 10; second++) {
			List group = new ArrayList<>();
			for (int j = 0; j < questions.size(); j++) {
				Question question = (Question) questions.get(j);
				if (question.questionType == typeIds[second]) {
					group.add(question);
				}
			}
			groups.add(group);
		}
		return groups;
	}

	private RelativeLayout nextButton;
	private String classId;
	String homeworkId;
	private HomeworkDetailInfo homeworkData;
	ViewPager questionPager;
	QuestionPagerAdapter pagerAdapter;
	private List pageGroups;
	private ScratchFragment scratchFragment;
	private Dialog exitDialog;
	PopupWindow menuPopup;
	long addTime;
	long endTime;
	/**
	 * Given to every MultiQuestionFragment page so that paging between its sub-questions reaches
	 * this fragment.
	 */
	private OnPageChangeListener multiQuestionListener = new DoHomeworkPageListener(
			this);
	private OnPageChangeListener pageChangeListener = new DoHomeworkPageChangeListener(
			this);
	/**
	 * One entry per single question or per sub-question, in page order. position is the pager page
	 * and size is the sub-question index within a multi page. Only sub-question entries are
	 * enabled.
	 */
	ArrayList<PlaybackState> answerSheetItems = new ArrayList<>();
	/**
	 * -1 here and in currentSubIndex means onGet has not yet chosen a start question; the pair is
	 * tested together.
	 */
	int currentIndex = -1;
	private int currentSubIndex = -1;
	int retryCount = 0;
	private BroadcastReceiver actionReceiver = new DoHomeworkActionReceiver(
			this);

	void setupMenuButton() {
		((FragmentWidgets) getUIFragmentHelper()).getTitleBar().setMenuIcon(
				R.drawable.title_more_btn_bg, new DoHomeworkClickListener(this));
	}

	/**
	 * Appends the current answer of a choice question to its answer history
	 * and stores the history in both the answer and the question table.
	 */
	void saveAnswerHistory(int position) {
		// Only questionType 1 keeps a history. saveAnswer is a comma-joined list, and the current
		// answer is appended unless it equals the last entry. For example, history "A,B" stays
		// unchanged for answer "B" and becomes "A,B,C" for "C". Any exception, such as a failed
		// cast for a non-question page or a lookup failure, is printed and the save is skipped.
		try {
			Question question = ((BaseQuestionFragment) pagerAdapter
					.getItem(position)).getQuestion();
			if (question != null && question.questionType == 1) {
				QuestionAnswer answer = ((QuestionAnswerTable) DatabaseManager.getInstance().getTable(
						QuestionAnswerTable.class)).findAnswer(
						question.homeworkId, question.questionId);
				Question savedQuestion = ((QuestionTable) DatabaseManager.getInstance().getTable(
						QuestionTable.class)).findQuestion(
						question.questionId, question.homeworkId);
				if (answer != null) {
					if (!TextUtils.isEmpty(answer.saveAnswer)) {
						String[] history = answer.saveAnswer.toString()
								.split(",");
						if (!answer.answer.equals(history[history.length - 1])) {
							answer.saveAnswer.append(",").append(
									answer.answer);
						}
					} else {
						answer.saveAnswer.append(answer.answer);
					}
					if (savedQuestion != null) {
						// The question row gets a fresh buffer holding a copy of the answer's
						// history, then both tables are written.
						savedQuestion.saveAnswer = new StringBuffer();
						savedQuestion.saveAnswer
								.append(answer.saveAnswer);
						((QuestionTable) DatabaseManager.getInstance().getTable(QuestionTable.class))
								.updateQuestion(savedQuestion);
					}
					((QuestionAnswerTable) DatabaseManager.getInstance().getTable(QuestionAnswerTable.class))
							.saveAnswer(answer);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Calls the base finish directly, bypassing this class's finish() confirmation dialog, and
	 * also closes the scratch pad if one was created.
	 */
	void leavePage() {
		super.finish();
		if (scratchFragment != null) {
			scratchFragment.finishDirectly();
		}
	}

	public BaseSubFragment currentSubFragment;

	/**
	 * Stores the target position, then moves the pager. An index past the last page only updates
	 * the stored indices.
	 */
	void gotoQuestion(int index, int subIndex) {
		currentIndex = index;
		currentSubIndex = subIndex;
		// The last page is the answer sheet, so there is no next button there.
		if (index == pagerAdapter.getCount() - 1) {
			nextButton.setVisibility(View.GONE);
			questionPager.setCurrentItem(index);
		} else if (index <= pagerAdapter.getCount() - 1) {
			int i = 0;
			for (; i < index; i++) {
				((BaseQuestionFragment) pagerAdapter.getItem(i))
						.getQuestionCount();
			}
			BaseQuestionFragment fragment = (BaseQuestionFragment) pagerAdapter
					.getItem(index);
			Question question = fragment.getQuestion();
			// The next button appears only for type 1 or 2 questions whose questionIndex has not
			// passed totalCount.
			if ((question.questionType == 1 || question.questionType == 2)
					&& index <= pagerAdapter.getCount() - 2
					&& question.questionIndex <= question.totalCount) {
				nextButton.setVisibility(View.VISIBLE);
			} else {
				nextButton.setVisibility(View.GONE);
			}
			questionPager.setCurrentItem(index);
			// After the pager moves, a multi-question page also scrolls to the wanted
			// sub-question. A subIndex of -1 leaves it where it is.
			Fragment currFragment = pagerAdapter.getItem(index);
			if (currFragment != null
					&& currFragment instanceof MultiQuestionFragment
					&& subIndex >= 0) {
				((MultiQuestionFragment) currFragment)
						.setCurrentIndex(subIndex);
			}
		}
	}

	void loadHomework() {
		loadData(0, 0, homeworkId);
	}

	/**
	 * Rebuilds the popup on every call after dismissing any open one. The show-wrong entry and its
	 * divider are hidden, and this fragment's onClick handles the two remaining entries.
	 */
	void showMenuPopup() {
		if (menuPopup != null && menuPopup.isShowing()) {
			menuPopup.dismiss();
		}
		View view = getInflater().inflate(R.layout.layout_popup_window, null, false);
		view.findViewById(R.id.pop_menu_show_wrong).setVisibility(View.GONE);
		view.findViewById(R.id.pop_menu_divider_2).setVisibility(View.GONE);
		view.findViewById(R.id.pop_menu_scratch).setOnClickListener(this);
		view.findViewById(R.id.pop_menu_report_wrong).setOnClickListener(this);
		// The popup is a fixed 150 dp wide, and -2 is WRAP_CONTENT for the height. It is
		// focusable.
		menuPopup = new PopupWindow(view, DensityUtils.dip2px(150.0F), -2, true);
		menuPopup.setOutsideTouchable(true);
		menuPopup.setBackgroundDrawable(new BitmapDrawable());
		// center the popup horizontally under the title bar menu button
		int offsetX = DensityUtils.getScreenWidth(getActivity()) / 2
				- menuPopup.getWidth() / 2;
		menuPopup.showAsDropDown(getView().findViewById(R.id.title_bar_menu),
				offsetX, 0);
	}

	@Override
	public final DataResult onProcess(int taskId, int page, Object... params) {
		// params[0] is the homework id passed by loadHomework().
		String url = StudentUrls.getHomeworkDetailUrl(params[0].toString());

		NetRequester requester = new NetRequester();
		HomeworkDetailInfo faultDetailInfo = (HomeworkDetailInfo) requester.request(url,
				new HomeworkDetailInfo(), -1L);
		if(faultDetailInfo.isAvailable()){
			QuestionTable questionTable = (QuestionTable) DatabaseManager.getInstance().getTable(
					QuestionTable.class);
			List<Question> questions = faultDetailInfo.questions;
			List<Question> totalQuestion = new ArrayList<Question>();
			// Flattens the list so every sub-question is saved alongside its parent, each
			// sub-question before its parent. A missing homeworkId is filled from this fragment's
			// field so rows can be found by homework later.
			for (Question question : questions) {
				if (question.sections != null
						&& question.sections.size() > 0) {
					for (Question subQ : (List<Question>) question
							.sections) {
						if (TextUtils.isEmpty(subQ.homeworkId))
							subQ.homeworkId = homeworkId;
						totalQuestion.add(subQ);
					}
				}
				if (TextUtils.isEmpty(question.homeworkId))
					question.homeworkId = homeworkId;
				totalQuestion.add(question);
			}
			questionTable.saveQuestions(totalQuestion);
		}

		// The result is returned whether or not it was available; only an available result writes
		// to the database.
		return faultDetailInfo;
	}

	/**
	 * Pages follow type order 0 to 9 from groupByType. Types 5, 6 and 7 share one
	 * MultiQuestionFragment per question, and every other type gets its own
	 * SingleQuestionFragment.
	 */
	@Override
	public final void onGet(int taskId, int page, DataResult result) {
		super.onGet(taskId, page, result);
		setupMenuButton();
		homeworkData = (HomeworkDetailInfo) result;
		List questions = homeworkData.questions;
		List pageFragments = new ArrayList<>();
		pagerAdapter = new QuestionPagerAdapter(getChildFragmentManager());
		pageGroups = groupByType(questions);
		if (pageGroups != null) {
			QuestionAnswerTable answerTable = (QuestionAnswerTable) DatabaseManager.getInstance().getTable(QuestionAnswerTable.class);
			// Running display number. A multi page takes the number of its first sub-question and
			// advances once per sub-question, while a single question takes the next number. For
			// example, single, multi with 3 parts, single gives 1, 2 (parts 2 to 4), then 5.
			int questionIndex = 0;
			for (int groupIndex = 0; groupIndex < pageGroups.size(); groupIndex++) {

				List list = (List) pageGroups.get(groupIndex);
				for (int itemIndex = 0; itemIndex < list.size(); itemIndex++) {
					Question question = (Question) list.get(itemIndex);

					if (question.questionType == 6
							|| question.questionType == 5
									|| question.questionType == 7) {
						Bundle args = new Bundle();
						args.putInt("question_page_type", 0);
						question.totalCount = homeworkData.totalCount;
						question.questionIndex = questionIndex + 1;
						question.classId = classId;
						question.homeworkId = homeworkId;
						args.putSerializable("question", question);

						MultiQuestionFragment pageFragment = (MultiQuestionFragment) Fragment
								.instantiate(getActivity(),
										MultiQuestionFragment.class.getName(),
										args);
						pageFragment.setExternalPageListener(multiQuestionListener);
						pageFragments.add(pageFragment);
						List subQuestions = question.sections;
						// A multi question without sections still gets a page but adds no answer
						// sheet entries.
						if (subQuestions == null || subQuestions.isEmpty()) {
							continue;
						}
						for (int subQuestionIndex = 0; subQuestionIndex < subQuestions
								.size(); subQuestionIndex++) {

							Question subQuestion = (Question) subQuestions
									.get(subQuestionIndex);

							questionIndex++;
							PlaybackState item = new PlaybackState();
							item.setEnabled(true);
							item.setPosition(pageFragments.size() - 1);
							item.setSize(subQuestionIndex);
							answerSheetItems.add(item);
							QuestionAnswer answer = answerTable
									.findAnswer(homeworkId,
											subQuestion.questionId);
							// A stored non-empty answer is copied into the sub-question row. The
							// first sub-question without one becomes the start position, and later
							// ones cannot replace it.
							if (answer != null
									&& !TextUtils.isEmpty(answer.answer)) {
								subQuestion.answer = answer.answer;
								((QuestionTable) DatabaseManager.getInstance().getTable(
										QuestionTable.class))
										.updateQuestion(subQuestion);
							} else if (currentIndex == -1
									&& currentSubIndex == -1) {
								currentIndex = item.getPosition();
								currentSubIndex = subQuestionIndex;
							}

						}
					} else {
						Bundle args = new Bundle();
						args.putInt("question_page_type", 0);
						question.questionIndex = ++questionIndex;
						question.totalCount = homeworkData.totalCount;
						question.classId = classId;
						question.homeworkId = homeworkId;
						args.putSerializable("question", question);
						SingleQuestionFragment pageFragment = (SingleQuestionFragment) Fragment
								.instantiate(getActivity(),
										SingleQuestionFragment.class.getName(),
										args);
						pageFragments.add(pageFragment);
						PlaybackState item2 = new PlaybackState();
						item2.setEnabled(false);
						item2.setPosition(pageFragments.size() - 1);
						answerSheetItems.add(item2);
						QuestionAnswer answer = answerTable.findAnswer(homeworkId, question.questionId);
						// Same restore-or-pick-start rule as for sub-questions, with sub index 0.
						if (answer != null && !TextUtils.isEmpty(answer.answer)) {
							question.answer = answer.answer;
							((QuestionTable) DatabaseManager.getInstance().getTable(QuestionTable.class))
									.updateQuestion(question);
						} else if (currentIndex == -1 && currentSubIndex == -1) {
							currentIndex = item2.getPosition();
							currentSubIndex = 0;
						}
					}

				}
			}

			Bundle sheetArgs = new Bundle();
			sheetArgs.putString("class_id", classId);
			sheetArgs.putString("homework_id", homeworkId);
			sheetArgs.putInt("total_count", homeworkData.totalCount);
			sheetArgs.putBoolean("has_title", false);
			sheetArgs.putInt("answer_type", 2);
			// The answer sheet is always appended last, which gotoQuestion relies on when it
			// treats the final page as the sheet.
			pageFragments.add((BaseSubFragment) Fragment.instantiate(getActivity(), AnswerSheetFragment.class.getName(), sheetArgs));
		}
		pagerAdapter.setItems(pageFragments);
		questionPager.setAdapter(pagerAdapter);
		// When every question already has an answer (or there are none), no start position was
		// picked, so the pager opens on the answer sheet, the last page.
		if (currentIndex == -1 && currentSubIndex == -1) {
			currentIndex = pagerAdapter.getCount() - 1;
		}
		gotoQuestion(currentIndex, currentSubIndex);

		Map args = new HashMap<>();
		args.put("result", "success");
		EventTracker.trackEvent("r_homework_detail_get", args);
	}

	@Override
	public final void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		// Enables the base fragment's slide-back gesture.
		setSlideable(true);
		enableSlideBack();
	}

	@Override
	public final void onViewCreatedImpl(View contentView, Bundle savedInstanceState) {
		super.onViewCreatedImpl(contentView, savedInstanceState);
		Bundle args = getArguments();
		classId = args.getString("class_id");
		homeworkId = args.getString("homework_id");
		addTime = args.getLong("add_time");
		endTime = args.getLong("end_time");
		getTitleBar().setTitle(DateFormatUtils.formatDate(addTime) + " 作业");

		questionPager = ((ViewPager) contentView.findViewById(R.id.do_homework_pager));
		questionPager.setOnPageChangeListener(pageChangeListener);
		// Keeps one page on each side of the current page alive.
		questionPager.setOffscreenPageLimit(1);
		getLoadingView().showLoading("正在加载中...");
		nextButton = ((RelativeLayout) contentView.findViewById(R.id.do_homework_nextbtn));
		nextButton.setOnClickListener(new NextPageClickListener(this));
		// The work in DoHomeworkRefreshRunnable runs 200 ms after the view is set up, while the
		// loading view is showing.
		com.solsabex.framework.utils.BackgroundExecutor.runDelayed(new DoHomeworkRefreshRunnable(this), 200L);
	}

	@Override
	public final View onCreateViewImpl(Bundle savedInstanceState) {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_GOTO_NEXT");
		filter.addAction("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_GOTO_PAGE");
		filter.addAction("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_COMMIT_SUCCESS");
		// Registered here and unregistered in onDestroyImpl(). The two must stay paired so the receiver does
		// not outlive the fragment.
		com.solsabex.framework.utils.BroadcastUtils.registerReceiver(actionReceiver, filter);
		return View.inflate(getActivity(), R.layout.layout_do_homework, null);
	}

	@Override
	public final void onFail(int taskId, int page, DataResult result) {
		super.onFail(taskId, page, result);
		// Shows a failure message and records the same tracking event as onGet, but with result
		// "fail".
		getEmptyView().showMessage("获取作业失败");
		Map args = new HashMap<>();
		args.put("result", "fail");
		EventTracker.trackEvent("r_homework_detail_get", args);
	}

	@Override
	public final void onDestroyImpl() {
		super.onDestroyImpl();
		// Unregisters the receiver registered in onCreateViewImpl.
		com.solsabex.framework.utils.BroadcastUtils.unregisterReceiver(actionReceiver);
	}

	@Override
	public final void finish() {
		HomeworkTable homeworkTable = (HomeworkTable) DatabaseManager.getInstance().getTable(
				HomeworkTable.class);
		ChartSectionData homework = homeworkTable
				.findByHomeworkId(homeworkId);
		// Only a homework found locally with is_do 0 asks for confirmation. A missing record or
		// any other value leaves at once.
		if (homework != null && homework.isDo == 0) {
			if (exitDialog != null && exitDialog.isShowing()) {
				exitDialog.dismiss();
			}
			// Any dialog still showing is dismissed and replaced. DoHomeworkDialogListener
			// receives the button choice.
			exitDialog = DialogUtil.createDialog(getActivity(), "提示", "确定", "取消",
					"作业未提交，确定要退出答题吗？", new DoHomeworkDialogListener(this));
			exitDialog.show();
		} else {
			leavePage();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards the result to the fragment of the page currently on screen.
		this.pagerAdapter.getItem(this.questionPager.getCurrentItem())
				.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {

		// Any menu click first closes the popup.
		if (menuPopup != null && menuPopup.isShowing()) {
			menuPopup.dismiss();
		}
		switch (v.getId()) {
		case R.id.pop_menu_report_wrong:
			Bundle args = new Bundle();
			Fragment currentFragment = pagerAdapter
					.getItem(questionPager.getCurrentItem());
			// Reporting needs a question id, so nothing happens while the answer sheet page is
			// showing.
			if (currentFragment instanceof BaseQuestionFragment) {
				args.putString("question_id", ((BaseQuestionFragment) currentFragment).getQuestion().questionId);
				showFragment((BaseSubFragment) Fragment.instantiate(getActivity(), ReportWrongFragment.class.getName(), args));
			}

			break;
		case R.id.pop_menu_scratch:
			// The scratch pad is created once and reused. If it is already added, it is only shown
			// again rather than added a second time.
			if (scratchFragment == null) {
				scratchFragment = (ScratchFragment) Fragment.instantiate(getActivity(), ScratchFragment.class.getName());
				scratchFragment.setHideListener(new DoHomeworkCallback(this));
			}
			if(!scratchFragment.isAdded()){
				showFragment(scratchFragment);
			}else{
				getFragmentManager().beginTransaction().show(scratchFragment).commit();
			}
			break;
		}
	}

}
