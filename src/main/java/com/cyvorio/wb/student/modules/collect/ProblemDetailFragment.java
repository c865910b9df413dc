/*
 * Shows a student's wrong-question set as swipeable pages and lets them mark the current question
 * as collected or ignored. After the view is built it requests the list (type 10 when
 * problemsetFlag is 1, else 11), groups the questions by type and builds one page per question,
 * with types 5, 6 and 7 as multi-part pages. It then opens the page holding questionId. The favor
 * and ignore buttons send request 20 or 21; on success the question's pageNo, used here as its
 * favor state, is updated and the next question is shown. currentIndex, currentSubIndex and
 * currentQuestion track the visible question and are set by showQuestion.
 */
package com.cyvorio.wb.student.modules.collect;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.data.DataResult;
import com.solsabex.framework.network.NetRequester;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.base.image.DensityUtils;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.api.StudentUrls;
import com.cyvorio.wb.student.base.bean.HomeworkListInfo;
import com.cyvorio.wb.student.base.database.entity.Question;
import com.cyvorio.wb.student.modules.common2.EducationLabels;
import com.cyvorio.wb.student.modules.common2.EventTracker;
import com.cyvorio.wb.student.modules.common2.FragmentWidgets;
import com.cyvorio.wb.student.modules.common.question.BaseQuestionFragment;
import com.cyvorio.wb.student.modules.common.question.MultiQuestionFragment;
import com.cyvorio.wb.student.modules.common.question.SingleQuestionFragment;
import com.cyvorio.wb.student.modules.dowork.ReportWrongFragment;
import com.cyvorio.wb.student.modules.dowork.ScratchFragment;

import java.util.ArrayList;
import java.util.List;

public class ProblemDetailFragment extends BaseUIFragment implements View.OnClickListener {
    /**
     * Id of the question to open first, compared case-insensitively with the leaf question ids in
     * onGet.
     */
    private String questionId;
    ViewPager viewPager;
    CollectPagerAdapter pagerAdapter;
    /**
     * Sent as "1" or "0" in the list request, and picks favor state 2 or 1 when problemsetFlag is
     * 1.
     */
    private boolean isFavor;
    private int problemsetFlag;
    private int problemsetType;
    private String sectionId;
    private String classId;
    private HomeworkListInfo problemDetail;
    private ScratchFragment scratchFragment;

    /**
     * Page index of the visible question; stays 0 when no question matches questionId.
     */
    int currentIndex;
    private int currentSubIndex;
    private String detailTitle;
    private Question currentQuestion;

    /**
     * Set after a successful collect or ignore, and causes a broadcast in onDestroyImpl.
     */
    private boolean collectChanged;
    /**
     * Set by showNextQuestion and cleared at the end of each handled click; together with
     * currentIndex it decides whether the favor and ignore buttons act.
     */
    private boolean answered = false;
    private int subjectCode;
    private View favorButton;
    private View ignoreButton;
    /**
     * Passed to each MultiQuestionFragment as its external page listener.
     */
    private ViewPager.OnPageChangeListener subPageListener = new DetailPageSyncListener(this);

    /**
     * Returns ten lists, where index t holds the questions of type t in their original order; a
     * type outside 0 to 9 lands in no list. For example, types [3, 0, 3] give list 0 = [second]
     * and list 3 = [first, third], and the other eight lists are empty.
     */
    private static List groupByType(List questions) {
        List list = new ArrayList();
        int[] types = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9};

        for (int i = 0; i < 10; i++) {
            List subQuestions = new ArrayList();
            for (int j = 0; j < questions.size(); j++) {
                Question question = (Question) questions.get(j);
                if (question.questionType == types[i]) {
                    subQuestions.add(question);
                }
            }
            list.add(subQuestions);
        }
        return list;
    }

    /**
     * Favor state: 0 outside problemsetFlag 1, otherwise 2 when isFavor is set and 1 when it is
     * not.
     */
    private int getFavorState() {
        int i;
        if (problemsetFlag == 1) {
            if (isFavor) {
                i = 2;
            } else {
                i = 1;
            }
        } else {
            i = 0;
        }
        return i;
    }

    /**
     * 0 clears both buttons, 2 selects favor and 1 selects ignore; any other value leaves both as
     * they were.
     */
    private void updateOptionButtons(int favorState) {
        if (favorState == 0) {
            this.favorButton.setSelected(false);
            this.ignoreButton.setSelected(false);
        } else if (favorState == 2) {
            this.favorButton.setSelected(true);
            this.ignoreButton.setSelected(false);
        } else if (favorState == 1) {
            this.favorButton.setSelected(false);
            this.ignoreButton.setSelected(true);
        }
    }

    /**
     * On a multi page that is not at its last sub-question, moves to the next sub-question;
     * otherwise moves to the next page at sub-index 0, or shows a toast on the last page.
     */
    private void showNextQuestion() {
        Fragment currentQuestionFragment = this.pagerAdapter.getItem(this.viewPager.getCurrentItem());
        if (currentQuestionFragment instanceof MultiQuestionFragment) {
            if (((MultiQuestionFragment) currentQuestionFragment).isLastPage()) {
                if (this.viewPager.getCurrentItem() == this.pagerAdapter.getCount() - 1) {
                    ToastUtils.showToast(getActivity(), "已经是最后一道题了");
                } else {
                    showQuestion(this.viewPager.getCurrentItem() + 1, 0);
                }
            } else {
                showQuestion(this.viewPager.getCurrentItem(), ((MultiQuestionFragment) currentQuestionFragment).getCurrentIndex() + 1);
            }
        } else if (this.viewPager.getCurrentItem() == this.pagerAdapter.getCount() - 1) {
            ToastUtils.showToast(getActivity(), "已经是最后一道题了");
        } else {
            showQuestion(this.viewPager.getCurrentItem() + 1, 0);
        }
        this.answered = true;
    }

    /**
     * i is the page index and i2 the sub-question index within a multi page; on any other page, or
     * with a negative i2, the page's own question becomes current.
     */
    void showQuestion(int i, int i2) {
        this.currentIndex = i;
        this.currentSubIndex = i2;
        for (int idx = 0; idx < i; idx++) {
            ((BaseQuestionFragment) this.pagerAdapter.getItem(idx)).getQuestionCount();
        }
        BaseQuestionFragment currentFragment = (BaseQuestionFragment) this.pagerAdapter.getItem(i);
        currentFragment.getQuestion();
        this.viewPager.setCurrentItem(i);
        Fragment item = this.pagerAdapter.getItem(i);
        if (item == null || !(item instanceof MultiQuestionFragment) || i2 < 0) {
            this.currentQuestion = currentFragment.question;
        } else {
            MultiQuestionFragment multiQuesFragment = (MultiQuestionFragment) item;
            multiQuesFragment.setCurrentIndex(i2);
            // The page's sub-questions exist only after its view is built, so they are read from
            // the question itself.
            this.currentQuestion = (Question) currentFragment.getQuestion().sections.get(i2);
        }
        // The chosen question's pageNo holds favor state 0, 1 or 2 and sets the buttons.
        updateOptionButtons(this.currentQuestion.pageNo);
    }

    /**
     * Compares ignoring case; a null or empty id1 never matches.
     */
    private static boolean isSameId(String id1, String id2) {
        return !TextUtils.isEmpty(id1) && id1.equalsIgnoreCase(id2);
    }

    /**
     * Builds the URL for the request type and parses the reply as HomeworkListInfo. 10 and 11 load
     * the list, while 20 and 21 use the current question's subject with true for collect and false
     * for ignore.
     */
    @Override
    public final DataResult onProcess(int requestType, int id, Object... params) {
        String url = "";
        if (requestType == 10) {
            url = StudentUrls.getErrorAnswerListUrl(this.problemsetType, this.sectionId, this.classId, isFavor ? "1" : "0");
        } else if (requestType == 11) {
            url = StudentUrls.getNewErrorAnswerUrl(this.classId);
        } else if (requestType == 20) {
            url = StudentUrls.getCollectErrorAnswerUrl(this.currentQuestion.subject, true);
        } else if (requestType == 21) {
            url = StudentUrls.getCollectErrorAnswerUrl(this.currentQuestion.subject, false);
        }
        return (HomeworkListInfo) new NetRequester().request(url, new HomeworkListInfo(), -1L);
    }

    @Override
    public final void onGet(int requestType, int id, DataResult data) {
        super.onGet(requestType, id, data);
        // 20 and 21 are collect and ignore replies; 10 and 11 are list replies.
        if (requestType != 10 && requestType != 11) {
            if (requestType == 20) {
                this.currentQuestion.pageNo = 2;
                updateOptionButtons(this.currentQuestion.pageNo);
                ToastUtils.showToast(getActivity(), "收藏成功");
                showNextQuestion();
                this.collectChanged = true;
            } else if (requestType == 21) {
                this.currentQuestion.pageNo = 1;
                updateOptionButtons(this.currentQuestion.pageNo);
                ToastUtils.showToast(getActivity(), "忽略成功");
                showNextQuestion();
                this.collectChanged = true;
            }
        } else {
            updateOptionButtons(getFavorState());
            this.problemDetail = (HomeworkListInfo) data;

            List questions = this.problemDetail.questions;
            // An empty set shows a "no wrong questions" toast and closes the screen.
            if (questions == null || questions.isEmpty()) {
                ToastUtils.showToast(getActivity(), "暂无错题");
                finish();
                return;
            }

            List fragments = new ArrayList();
            this.pagerAdapter = new CollectPagerAdapter(getChildFragmentManager());
            List groupedList = groupByType(questions);
            int favorState = getFavorState();
            // i counts leaf questions placed so far and gives each page its questionIndex. For
            // example, a single question, then a multi page with 3 sections, then a single
            // question get indices 1, 2 and 5, because the multi page adds 3 to i.
            int i = 0;
            for (int idx = 0; idx < groupedList.size(); idx++) {
                List posList = (List) groupedList.get(idx);
                int pos = 0;
                while (pos < posList.size()) {
                    MultiQuestionFragment multiQuestionFragment;
                    Question question = (Question) posList.get(pos);
                    // Each top-level question and sub-question starts from the same favor state.
                    question.pageNo = favorState;
                    Bundle bundle;
                    // Types 5, 6 and 7 hold sub-questions in sections and get a multi page.
                    if (question.questionType == 6
                            || question.questionType == 5
                            || question.questionType == 7) {
                        bundle = new Bundle();
                        bundle.putInt("question_page_type", 3);
                        question.totalCount = this.problemDetail.totalNum;
                        question.questionIndex = i + 1;
                        bundle.putSerializable("question", question);
                        multiQuestionFragment = (MultiQuestionFragment) Fragment.instantiate(getActivity(), MultiQuestionFragment.class.getName(), bundle);
                        multiQuestionFragment.setExternalPageListener(this.subPageListener);
                        fragments.add(multiQuestionFragment);

                        List subQuestions = question.sections;
                        if (subQuestions != null) {
                            if (!subQuestions.isEmpty()) {
                                for (int subIdx = 0; subIdx < subQuestions.size(); subIdx++) {
                                    Question subQuestion = (Question) subQuestions.get(subIdx);
                                    subQuestion.pageNo = favorState;
                                    i++;
                                    // Only sub-question ids are compared here, so a match opens
                                    // this page at that sub-question.
                                    if (isSameId(this.questionId, subQuestion.questionId)) {
                                        // fragments.size() - 1 is the index of the page just
                                        // added.
                                        this.currentIndex = fragments.size() - 1;
                                        this.currentSubIndex = subIdx;
                                    }
                                }
                            }
                        }
                    } else {
                        bundle = new Bundle();
                        bundle.putInt("question_page_type", 3);
                        question.totalCount = this.problemDetail.totalNum;
                        question.questionIndex = i + 1;
                        bundle.putSerializable("question", question);
                        fragments.add((SingleQuestionFragment) Fragment.instantiate(getActivity(), SingleQuestionFragment.class.getName(), bundle));
                        i++;
                        if (isSameId(this.questionId, question.questionId)) {
                            this.currentIndex = fragments.size() - 1;
                            this.currentSubIndex = 0;
                        }
                    }
                    pos++;
                }
            }
            this.pagerAdapter.setPageFragments(fragments);
            this.viewPager.setAdapter(this.pagerAdapter);
            // The pager starts at page 0, then showQuestion moves it to the matched page and
            // sub-question.
            this.viewPager.setCurrentItem(0);

            showQuestion(this.currentIndex, this.currentSubIndex);

            ((FragmentWidgets) getUIFragmentHelper()).getTitleBar().setMenuIcon(R.drawable.title_more_btn_bg, new DetailClickListener(this));
        }
    }

    @Override
    public final void onFail(int requestType, int id, DataResult data) {
        // Only collect and ignore failures show a toast here.
        super.onFail(requestType, id, data);
        if (requestType == 20) {
            ToastUtils.showToast(getActivity(), "收藏失败");
        } else if (requestType == 21) {
            ToastUtils.showToast(getActivity(), "忽略失败");
        }
    }

    @Override
    public final void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
    }

    @Override
    public final View onCreateViewImpl(Bundle state) {
        // Reads every launch option from the arguments, so the arguments must be set before the
        // view is built.
        Bundle bundle = getArguments();
        this.questionId = bundle.getString("question_id");
        this.problemsetFlag = bundle.getInt("problemset_flag");
        this.isFavor = bundle.getBoolean("is_favor");
        this.problemsetType = bundle.getInt("problemset_type");
        this.sectionId = bundle.getString("section_id");
        this.classId = bundle.getString("class_id");
        this.subjectCode = bundle.getInt("subject_code");

        this.detailTitle = bundle.getString("problem_detial_title");
        return View.inflate(getActivity(), R.layout.layout_problem_detail, null);
    }

    @Override
    public final void onViewCreatedImpl(View root, Bundle savedInstanceState) {
        super.onViewCreatedImpl(root, savedInstanceState);
        // Without a given title, the subject name followed by "new wrong questions" is used.
        if (TextUtils.isEmpty(this.detailTitle)) {
            getTitleBar().setTitle(EducationLabels.getSubjectName(this.subjectCode) + "新错题");
        } else {
            getTitleBar().setTitle(this.detailTitle);
        }
        this.viewPager = (ViewPager) root.findViewById(R.id.analyze_question_pager);
        this.viewPager.setOnPageChangeListener(this.pageListener);
        // Keeps one page on each side of the current page alive.
        this.viewPager.setOffscreenPageLimit(1);

        this.favorButton = root.findViewById(R.id.problem_detail_opt_favor);
        this.favorButton.setOnClickListener(this);
        this.ignoreButton = root.findViewById(R.id.problem_detail_opt_ignore);
        this.ignoreButton.setOnClickListener(this);

        // The list request depends on problemsetFlag: 10 when it is 1, otherwise 11.
        loadData(this.problemsetFlag == 1 ? 10 : 11, 0, new Object[0]);
    }

    @Override
    public final void onDestroyImpl() {
        super.onDestroyImpl();
        // The scratch page is created only on demand, so it may not exist.
        if (this.scratchFragment != null) {
            this.scratchFragment.finishDirectly();
        }
        // Announces, through a broadcast, that the collect state changed.
        if (this.collectChanged) {
            BroadcastUtils.sendBroadcast(new Intent("com.cyvorio.wb.student.ACTION_DO_QUESTION_COLLECT"));
        }
    }

    PopupWindow menuPopup;
    private ViewPager.OnPageChangeListener pageListener = new DetailQuestionPageListener(this);

    // 在标题栏菜单按钮下方弹出草稿纸/报错菜单
    void showMenuPopup() {
        // An open menu is closed before a new one is built.
        if (this.menuPopup != null && this.menuPopup.isShowing()) {
            this.menuPopup.dismiss();
        }
        View view = getInflater().inflate(R.layout.layout_popup_window, null, false);
        view.findViewById(R.id.pop_menu_divider_2).setVisibility(View.GONE);
        view.findViewById(R.id.pop_menu_show_wrong).setVisibility(View.GONE);
        view.findViewById(R.id.pop_menu_scratch).setOnClickListener(this);
        view.findViewById(R.id.pop_menu_report_wrong).setOnClickListener(this);
        // The popup is 150 dp wide and focusable.
        this.menuPopup = new PopupWindow(view, DensityUtils.dip2px(150.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.menuPopup.setOutsideTouchable(true);
        // A background is set so that touches outside the popup dismiss it.
        this.menuPopup.setBackgroundDrawable(new BitmapDrawable());
        // Centers the popup on the screen. For example, with a 1080 px screen and a 450 px popup,
        // the offset is 540 - 225 = 315 px from the anchor's left edge.
        int offsetX = DensityUtils.getScreenWidth(getActivity()) / 2 - this.menuPopup.getWidth() / 2;
        this.menuPopup.showAsDropDown(getView().findViewById(R.id.title_bar_menu), offsetX, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.problem_detail_opt_favor:
                // Acts on page 0, or on any page just after showNextQuestion ran; otherwise it
                // returns before answered is cleared.
                if (currentIndex != 0 && !answered) {
                    return;
                }
                // With no current question, nothing is sent.
                if (this.currentQuestion == null) {
                    break;
                }
                // pageNo 2 means already collected, so only a toast is shown.
                if (this.currentQuestion.pageNo != 2) {
                    loadData(20, 0, new Object[0]);
                } else {
                    ToastUtils.showToast(getActivity(), "已收藏");
                }
                // The event is tracked whether or not a request was sent.
                EventTracker.trackEvent("b_class_wrong_collect", null);
                break;
            case R.id.problem_detail_opt_ignore:
                if (currentIndex != 0 && !answered) {
                    return;
                }
                if (this.currentQuestion == null) {
                    break;
                }
                // pageNo 1 means already ignored, so only a toast is shown.
                if (this.currentQuestion.pageNo != 1) {
                    loadData(21, 0, new Object[0]);
                } else {
                    ToastUtils.showToast(getActivity(), "已忽略");
                }
                EventTracker.trackEvent("b_class_wrong_ignore", null);
                break;
            case R.id.pop_menu_report_wrong: {
                if (this.menuPopup != null && this.menuPopup.isShowing()) {
                    this.menuPopup.dismiss();
                }
                Bundle bundle = new Bundle();
                Fragment questionFragment = this.pagerAdapter.getItem(this.viewPager.getCurrentItem());
                if (questionFragment instanceof BaseQuestionFragment) {
                    // Reports the page's own question, so on a multi page it is the parent
                    // question, not the sub-question.
                    bundle.putString("question_id", ((BaseQuestionFragment) questionFragment).getQuestion().questionId);
                    showFragment((BaseSubFragment) Fragment.instantiate(getActivity(), ReportWrongFragment.class.getName(), bundle));
                }
                EventTracker.trackEvent("b_homework_report", null);
                break;
            }
            case R.id.pop_menu_scratch:
                if (this.menuPopup != null && this.menuPopup.isShowing()) {
                    this.menuPopup.dismiss();
                }
                // The scratch page is created once and reused; its hide listener is set only at
                // creation.
                if (this.scratchFragment == null) {
                    this.scratchFragment = (ScratchFragment) Fragment.instantiate(getActivity(), ScratchFragment.class.getName());
                    this.scratchFragment.setHideListener(new DetailRefreshListener(this));
                }
                // An added scratch page is shown again instead of being added a second time.
                if (this.scratchFragment.isAdded()) {
                    getFragmentManager().beginTransaction().show(this.scratchFragment).commit();
                } else {
                    showFragment(this.scratchFragment);
                }
                EventTracker.trackEvent("b_homework_draft", null);
                break;
            default:
                break;
        }
        // Every click that reaches here clears answered, so after one action on a later page the
        // buttons stay inactive until showNextQuestion runs again.
        answered = false;
    }
}
