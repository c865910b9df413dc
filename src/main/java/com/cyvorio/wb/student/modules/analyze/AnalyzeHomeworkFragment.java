/*
 * Shows a finished homework's answer analysis as a pager of question pages. onViewCreatedImpl
 * reads the student, homework and question ids and starts the load. onProcess fetches the homework
 * detail and, when no student_id was given, saves its questions to the local table. onGet then
 * builds the pages with loadQuestionPages: each single question gets one page, and each group
 * question (types 5, 6 and 7) gets one page holding its sub-questions, while pageInfos records
 * where every question landed. The overflow menu reports an error, opens a scratch pad, or
 * switches between all questions and only those scored 0 or 1, which rebuilds the pages.
 */
package com.cyvorio.wb.student.modules.analyze;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.database.DatabaseUtils;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.data.DataResult;
import com.solsabex.framework.network.NetRequester;
import com.solsabex.framework.utils.BackgroundExecutor;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.DisplayUtils;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.bean.HomeworkDetailInfo;
import com.cyvorio.wb.student.base.database.entity.Question;
import com.cyvorio.wb.student.base.database.table.QuestionTable;
import com.cyvorio.wb.student.base.api.StudentUrls;
import com.cyvorio.wb.student.base.util.PrefsCache;
import com.cyvorio.wb.student.modules.common2.EventTracker;
import com.cyvorio.wb.student.modules.common2.FragmentWidgets;
import com.cyvorio.wb.student.modules.common2.PlaybackState;
import com.cyvorio.wb.student.modules.common.question.BaseQuestionFragment;
import com.cyvorio.wb.student.modules.common.question.MultiQuestionFragment;
import com.cyvorio.wb.student.modules.common.question.SingleQuestionFragment;
import com.cyvorio.wb.student.modules.dowork.ReportWrongFragment;
import com.cyvorio.wb.student.modules.dowork.ScratchFragment;

import java.util.ArrayList;
import java.util.List;

public class AnalyzeHomeworkFragment extends BaseUIFragment implements View.OnClickListener {

    ViewPager pager;
    QuestionPagerAdapter pagerAdapter;
    /**
     * One PlaybackState per paged question, in page order. position is the pager index, size is
     * the index among the group's kept sub-questions, and enabled is true for group entries and
     * false for single ones. loadQuestionPages only appends to this list, so onClick clears it
     * before a rebuild.
     */
    ArrayList pageInfos;
    PopupWindow popupWindow;
    /**
     * True while the pager shows only questions scored 0 or 1. The menu flips it, and
     * loadQuestionPages receives it as showWrong.
     */
    boolean showWrongOnly;
    private ScratchFragment scratchFragment;
    /**
     * Pager index and sub-question index of the question named by the question_id argument, set
     * while pages are built, or of the last target passed to gotoQuestion.
     */
    int currentPosition;
    int currentSubPosition;
    private ViewPager.OnPageChangeListener multiPageListener = new AnalyzePageChangeListener(this);
    private ViewPager.OnPageChangeListener pageListener = new QuestionPageChangeListener(this);
    private BroadcastReceiver gotoPageReceiver = new GotoPageReceiver(this);
    private List pageQuestions;
    private String homeworkId;
    private String questionId;
    private HomeworkDetailInfo homeworkDetail;
    private String studentId;

    public AnalyzeHomeworkFragment() {
        pageInfos = new ArrayList();
    }

    /**
     * Buckets questions by questionType into exactly ten lists, where index k holds type k in
     * input order. A question whose type is outside 0..9 lands in no list, so it is never paged or
     * counted. Example: types [3, 0, 3] give list 0 = [second] and list 3 = [first, third], with
     * the other lists empty.
     */
    private static List groupQuestionsByType(List list) {
        List list1 = new ArrayList();
        int types[] = {
                0, 1, 2, 3, 4, 5, 6, 7, 8, 9
        };
        for (int i = 0; i < types.length; i++) {
            List list2 = new ArrayList();
            for (int j = 0; j < list.size(); j++) {
                Question question = (Question) list.get(j);
                if (question.questionType == types[i]) {
                    list2.add(question);
                }
            }

            list1.add(list2);
        }

        return list1;
    }

    /**
     * Opens the voice tip in two cases: the question has sub-questions and the shown_voice_answer
     * flag is unset, or it has children and the shown_voice_quiz flag is unset. Because && binds
     * before ||, each flag is paired only with its own feature. This method only reads the flags.
     */
    private void showVoiceTipIfNeeded(Question question) {
        boolean hasAnswerTipShown = PrefsCache.getBoolean("shown_voice_answer", false);
        boolean hasVoiceAnswer = question.hasSubQuestions();
        boolean hasTipShown = PrefsCache.getBoolean("shown_voice_quiz", false);
        boolean hasVoice = question.hasChildren();
        if (!hasAnswerTipShown && hasVoiceAnswer || !hasTipShown && hasVoice) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("question", question);
            showFragment((BaseSubFragment) Fragment.instantiate(getActivity(), AnalyzeVoiceTipFragment.class.getName(), bundle));
        }
    }

    // Entry point for the helper classes of this screen to jump to a question.
    static void moveToQuestion(AnalyzeHomeworkFragment fragment, int page, int subPage) {
        fragment.gotoQuestion(page, subPage);
    }

    /**
     * Returns false for a null or empty qId. Otherwise it is a case-insensitive match, which is
     * false when id is null.
     */
    private static boolean isSameQuestionId(String qId, String id) {
        return !TextUtils.isEmpty(qId) && qId.equalsIgnoreCase(id);
    }

    // Counts the questions that wrong-only mode in loadQuestionPages would keep.
    private static int countWrongQuestions(List questions) {
        int count = 0;
        for (Object group : groupQuestionsByType(questions)) {
            for (Question q : (List<Question>) group) {
                // Group types count each sub-question scored 0 or 1, not the group itself. This
                // mirrors how loadQuestionPages adds one pageInfos entry per kept sub-question.
                if (q.questionType == 6 || q.questionType == 5 || q.questionType == 7) {
                    if (q.sections != null) {
                        for (Question sub : (List<Question>) q.sections) {
                            if (sub.correctScore == 0 || sub.correctScore == 1) count++;
                        }
                    }
                } else if (q.correctScore == 0 || q.correctScore == 1) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Rebuilds the pager and reports whether any page was made. Pages follow type order first,
     * then input order. It needs homeworkDetail set, as onGet does first, because its totalCount
     * is copied into every paged question. globalScore is a running number of paged questions: a
     * single question takes the next number, and a group takes the number of its first kept
     * sub-question. Example: a single question followed by a group with three kept subs get
     * indexes 1 and 2, and globalScore ends at 4.
     */
    private boolean loadQuestionPages(List questions, boolean showWrong) {
        boolean hasQuestionPages = false;
        int globalScore = 0;
        List pages = new ArrayList();
        // The field gets a fresh adapter on every call. The pager only receives it further down,
        // and only when at least one page was built.
        pagerAdapter = new QuestionPagerAdapter(getChildFragmentManager());

        pageQuestions = groupQuestionsByType(questions);
        if (pageQuestions != null) {
            for (int i = 0; i < pageQuestions.size(); i++) {
                List questionsType = (List) pageQuestions.get(i);
                for (int j = 0; j < questionsType.size(); j++) {
                    Question question = (Question) questionsType.get(j);
                    PlaybackState pairInfo;
                    // Group types get one MultiQuestionFragment page for the whole group, plus one
                    // pageInfos entry per kept sub-question.
                    if (question.questionType == 6 || question.questionType == 5 || question.questionType == 7) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("question_page_type", 1);
                        bundle.putBoolean("show_wrong", showWrong);
                        question.totalCount = homeworkDetail.totalCount;
                        question.questionIndex = globalScore + 1;
                        question.homeworkId = homeworkId;
                        bundle.putSerializable("question", question);
                        bundle.putString("student_id", studentId);
                        MultiQuestionFragment multiQuestionFragment =
                                (MultiQuestionFragment) Fragment.instantiate(getActivity(), MultiQuestionFragment.class.getName(), bundle);
                        multiQuestionFragment.setExternalPageListener(multiPageListener);

                        List subQuestions = question.sections;
                        int subIndex = 0;
                        if (subQuestions != null && !subQuestions.isEmpty()) {
                            for (int l = 0; l < subQuestions.size(); l++) {
                                Question subQuestion = (Question) subQuestions.get(l);
                                // In wrong-only mode, a sub-question not scored 0 or 1 gets no
                                // number and no pageInfos entry. subIndex advances only for kept
                                // ones, so the sizes within a page run 0, 1, 2 without gaps.
                                if (showWrong && subQuestion.correctScore != 0 && subQuestion.correctScore != 1) {
                                    continue;
                                }

                                globalScore++;
                                pairInfo = new PlaybackState();
                                pairInfo.setEnabled(true);
                                // pages.size() is read before the group page is added, so it
                                // equals the index that page will take.
                                pairInfo.setPosition(pages.size());
                                pairInfo.setSize(subIndex);
                                pageInfos.add(pairInfo);
                                if (isSameQuestionId(questionId, subQuestion.questionId)) {
                                    currentPosition = pairInfo.getPosition();
                                    currentSubPosition = subIndex;
                                }
                                subIndex++;
                            }
                        }
                        // The group gets a page unless wrong-only mode kept none of its
                        // sub-questions (no pageInfos were recorded for it then).
                        if (!showWrong || subIndex > 0) {
                            pages.add(multiQuestionFragment);
                        }
                    } else if (!showWrong || question.correctScore == 0 || question.correctScore == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("question_page_type", 1);
                        globalScore++;
                        question.questionIndex = globalScore;
                        question.totalCount = homeworkDetail.totalCount;
                        question.submitted = question.hasSubQuestions() || question.hasChildren();
                        question.homeworkId = homeworkId;
                        bundle.putSerializable("question", question);
                        bundle.putString("student_id", studentId);
                        BaseQuestionFragment baseQuestionFragment =
                                (SingleQuestionFragment) Fragment.instantiate(getActivity(), SingleQuestionFragment.class.getName(), bundle);
                        pages.add(baseQuestionFragment);
                        pairInfo = new PlaybackState();
                        pairInfo.setEnabled(false);
                        // This is read after the add, so size minus one is this page's index.
                        pairInfo.setPosition(pages.size() - 1);
                        pageInfos.add(pairInfo);
                        // When several questions match questionId, the last one wins.
                        if (isSameQuestionId(questionId, question.questionId)) {
                            currentPosition = pairInfo.getPosition();
                            currentSubPosition = 0;
                        }
                    }
                }
            }
        }

        // With no pages, the pager keeps whatever adapter it had and false is returned. Otherwise
        // the pager starts at page 0, whatever currentPosition holds.
        if (pages.size() > 0) {
            pagerAdapter.setItems(pages);
            pager.setAdapter(pagerAdapter);
            pager.setCurrentItem(0);
            hasQuestionPages = true;
        }
        return hasQuestionPages;
    }

    /**
     * Moves the pager to page and, for a group page with subPage of 0 or more, to that
     * sub-question, then offers the voice tip for the question now shown. page must be a valid
     * pager index, because getItem(page) is cast and used without checks. A negative subPage on a
     * group page shows the tip for the group's own question.
     */
    void gotoQuestion(int page, int subPage) {
        currentPosition = page;
        currentSubPosition = subPage;
        for (int i = 0; i < page; i++) {
            BaseQuestionFragment questionFragment = (BaseQuestionFragment) pagerAdapter.getItem(i);
            questionFragment.getQuestionCount();
        }
        Question question = ((BaseQuestionFragment) pagerAdapter.getItem(page)).getQuestion();
        pager.setCurrentItem(page);
        Fragment f = pagerAdapter.getItem(page);
        if (f != null && f instanceof MultiQuestionFragment && subPage >= 0) {
            MultiQuestionFragment multiFragment = (MultiQuestionFragment) f;
            multiFragment.setCurrentIndex(subPage);
            question = multiFragment.getCurrentQuestion();
            showVoiceTipIfNeeded(question);
        } else {
            showVoiceTipIfNeeded(question);
        }
    }

    // Shows the overflow menu below the title bar.
    static void showMenuPopup(AnalyzeHomeworkFragment fragment) {
        if (fragment.popupWindow != null && fragment.popupWindow.isShowing()) {
            fragment.popupWindow.dismiss();
        }
        View menuView = fragment.getInflater().inflate(R.layout.layout_popup_window, null, false);
        TextView showWrongView = (TextView) menuView.findViewById(R.id.pop_menu_show_wrong);
        showWrongView.setText(fragment.showWrongOnly ? "看全部" : "看错题");
        showWrongView.setOnClickListener(fragment);
        menuView.findViewById(R.id.pop_menu_scratch).setOnClickListener(fragment);
        menuView.findViewById(R.id.pop_menu_report_wrong).setOnClickListener(fragment);
        // The popup is 150 dp wide, with height -2 (WRAP_CONTENT), and focusable so it takes
        // touches.
        fragment.popupWindow = new PopupWindow(menuView, DisplayUtils.dip2px(150.0F), -2, true);
        fragment.popupWindow.setOutsideTouchable(true);
        // Sets an empty background drawable, which PopupWindow needs on older platform versions
        // for outside touches to dismiss it.
        fragment.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The offset is measured from the anchor's left edge, so it centres the popup on screen
        // when the anchor starts at x = 0. Example: a 1080 px screen and a 450 px popup give 540 -
        // 225 = 315.
        int offsetX = DisplayUtils.getScreenWidth(fragment.getActivity()) / 2 - fragment.popupWindow.getWidth() / 2;
        fragment.popupWindow.showAsDropDown(fragment.getView().findViewById(R.id.title_bar_menu), offsetX, 0);
    }

    @Override
    public final DataResult onProcess(int action, int pageNo, Object... params) {
        String requestUrl = StudentUrls.getAnswerDetailUrl(studentId, homeworkId);
        NetRequester requester = new NetRequester();
        HomeworkDetailInfo result = (HomeworkDetailInfo) requester.request(requestUrl, new HomeworkDetailInfo(), -1L);

        if (TextUtils.isEmpty(result.homeworkId)) {
            result.homeworkId = homeworkId;
        }

        QuestionTable questionTable = (QuestionTable) DatabaseManager.getInstance().getTable(QuestionTable.class);
        List questions = result.questions;
        List questions2 = new ArrayList();
        for (Question q : (List<Question>) questions) {
            if (q.sections != null && q.sections.size() > 0) {
                for (Question qq : (List<Question>) q.sections) {
                    if (TextUtils.isEmpty(qq.homeworkId))
                        qq.homeworkId = homeworkId;

                    questions2.add(qq);
                }
            }

            if (TextUtils.isEmpty(q.homeworkId))
                q.homeworkId = homeworkId;

            questions2.add(q);
        }
        // The wrong-only count in onClick queries these saved rows by homework_id. A classmate's
        // answers (student_id given) are not saved over my own rows.
        if (TextUtils.isEmpty(studentId))
            questionTable.saveQuestions(questions2);
        return result;
    }

    @Override
    public final void onGet(int action, int pageNo, DataResult dataresult) {
        super.onGet(action, pageNo, dataresult);
        ((FragmentWidgets) getUIFragmentHelper()).getToolBar().showLoading("正在加载中...");
        ((FragmentWidgets) getUIFragmentHelper()).getTitleBar().setMenuIcon(R.drawable.title_more_btn_bg, new HomeworkClickListener(this));

        homeworkDetail = (HomeworkDetailInfo) dataresult;
        loadQuestionPages(homeworkDetail.questions, showWrongOnly);

        BackgroundExecutor.runDelayed(new PageRefreshRunnable(this), 200L);
    }

    @Override
    public final void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        setSlideable(true);
    }

    @Override
    public final void onViewCreatedImpl(View view, Bundle bundle) {
        super.onViewCreatedImpl(view, bundle);
        Bundle arguments = getArguments();
        studentId = arguments.getString("student_id");
        homeworkId = arguments.getString("homework_id");
        questionId = arguments.getString("question_id");
        getTitleBar().setTitle("作业解析");
        pager = (ViewPager) view.findViewById(R.id.analyze_question_pager);
        pager.setOnPageChangeListener(pageListener);
        // Keeps one page on each side of the current one alive.
        pager.setOffscreenPageLimit(1);
        loadData(0, 0, new Object[0]);

        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_GOTO_PAGE");
        BroadcastUtils.registerReceiver(gotoPageReceiver, intentfilter);

    }

    @Override
    public final View onCreateViewImpl(Bundle bundle) {
        return View.inflate(getActivity(), R.layout.layout_analyze_homework, null);
    }

    @Override
    public final void onFail(int action, int pageNo, DataResult dataresult) {
        super.onFail(action, pageNo, dataresult);
        getEmptyView().showMessage("获取作业失败");
    }

    @Override
    public final void onDestroyImpl() {
        super.onDestroyImpl();
        BroadcastUtils.unregisterReceiver(gotoPageReceiver);
    }

    @Override
    public final void finish() {
        super.finish();
        if (scratchFragment != null)
            scratchFragment.finishDirectly();
    }

    @Override
    public void onClick(View v) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        switch (v.getId()) {
            case R.id.pop_menu_report_wrong:
                Bundle bundle = new Bundle();
                // Does nothing when there are no pages. When pages exist, the event is tracked
                // even if the current page is not a BaseQuestionFragment.
                if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
                    int index = pager.getCurrentItem();
                    Object obj = pagerAdapter.getItem(index);
                    if (obj instanceof BaseQuestionFragment) {
                        Question question = ((BaseQuestionFragment) obj).getQuestion();
                        bundle.putString("question_id", question.questionId);
                        showFragment((BaseSubFragment) Fragment.instantiate(getActivity(), ReportWrongFragment.class.getName(), bundle));
                    }
                    EventTracker.trackEvent("b_homework_report", null);
                }
                break;
            case R.id.pop_menu_scratch:
                // The scratch fragment is created once and reused. If it is already added, it is
                // shown again through a transaction instead of being added twice.
                if (scratchFragment == null) {
                    scratchFragment = (ScratchFragment) Fragment.instantiate(getActivity(), ScratchFragment.class.getName());
                    scratchFragment.setHideListener(new HomeworkCallbackImpl(this));
                }
                if (!scratchFragment.isAdded()) {
                    showFragment(scratchFragment);
                } else {
                    getFragmentManager().beginTransaction().show(scratchFragment).commit();
                }
                EventTracker.trackEvent("b_homework_draft", null);
                break;
            case R.id.pop_menu_show_wrong:
                int count;
                // The mode is flipped first. The count below only decides zero versus non-zero,
                // and it matters only when switching on.
                showWrongOnly = !showWrongOnly;
                QuestionTable questionTable = (QuestionTable) DatabaseManager.getInstance().getTable(QuestionTable.class);
                // For the own homework (no studentId), the count comes from the rows onProcess
                // saved, which include sub-questions and groups alike. Another student's homework
                // is not saved, so it is counted in memory. sqlEscapeString quotes the id, so abc
                // becomes homework_id='abc', and String.valueOf turns a null id into the text
                // null.
                count = TextUtils.isEmpty(studentId)
                        ? questionTable.count("homework_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(homeworkId)) + " AND (correct_score=0 OR correct_score=1)")
                        : countWrongQuestions(homeworkDetail.questions);
                // Switching wrong-only on with no wrong questions shows a toast and reverts the
                // flag, leaving the pages as they were.
                if (showWrongOnly && count <= 0) {
                    Toast.makeText(getActivity(), "恭喜你，没有错题！", Toast.LENGTH_SHORT).show();
                    showWrongOnly = false;
                } else {
                    // pageInfos is cleared because loadQuestionPages appends to it. After a
                    // rebuild, the view jumps to the first question.
                    pageInfos.clear();
                    if (loadQuestionPages(homeworkDetail.questions, showWrongOnly))
                        gotoQuestion(0, 0);
                }
                EventTracker.trackEvent("b_homework_analyze_wrong", null);
                break;
        }
    }

}
