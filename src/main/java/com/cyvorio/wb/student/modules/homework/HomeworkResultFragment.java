/*
 * Shows one student's result for a homework on two tabs: a panel with accuracy rings, the submit
 * rank and an answer sheet, and a class leaderboard that is fetched the first time its tab is
 * opened. onCreateImpl reads the arguments that onCreateViewImpl then depends on. onCreateViewImpl
 * finishes when no account is signed in, warns the signed-in student with a dialog once the
 * deadline has passed, then starts the default load and selects tab 0. onProcess and onGet branch
 * on loader type: 10 updates yo status on leaderboard rows, 11 fills the leaderboard, and any
 * other type fills the result panel. Listener objects built with this fragment call back into its
 * package-visible fields and methods.
 */
package com.cyvorio.wb.student.modules.homework;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.data.DataResult;
import com.solsabex.framework.network.NetRequester;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.bean.HomeworkRankItemBean;
import com.cyvorio.wb.student.base.bean.HomeworkStatResult;
import com.cyvorio.wb.student.base.bean.QuestionItem;
import com.cyvorio.wb.student.base.bean.RankInfo;
import com.cyvorio.wb.student.base.bean.YoStatusResult;
import com.cyvorio.wb.student.base.database.entity.UserItem;
import com.cyvorio.wb.student.base.api.StudentUrls;
import com.cyvorio.wb.student.base.util.PrefsCache;
import com.cyvorio.wb.student.modules.common.WebFragment;
import com.cyvorio.wb.student.modules.common2.AccountHelper;
import com.cyvorio.wb.student.modules.common2.DateFormatUtils;
import com.cyvorio.wb.student.modules.common2.DialogUtil;
import com.cyvorio.wb.student.modules.common2.EventTracker;
import com.cyvorio.wb.student.modules.common2.FragmentWidgets;
import com.cyvorio.wb.student.modules.homework.adapter.ResultRankAdapter;
import com.cyvorio.wb.student.modules.homework.adapter.ResultRankCallback;
import com.cyvorio.wb.student.widgets.AnswerSheetListener;
import com.cyvorio.wb.student.widgets.AnswerSheetView;
import com.cyvorio.wb.student.widgets.DoubleRingProgress;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class HomeworkResultFragment extends BaseUIFragment {
    String studentId;
    String homeworkId;
    long endTime;
    /**
     * Last index passed to switchTab: 0 is the result panel and 1 the leaderboard. Any other value
     * is stored but changes no view.
     */
    protected int tabIndex;
    int hasDone;
    private View leftLabel;
    private View rightLabel;
    private View panelLayout;
    private ListView rankList;
    private View emptyLayout;
    private TextView emptyHint;
    private ResultRankAdapter rankAdapter;
    private TextView overviewTitle;
    private TextView overviewDesc;
    private View overviewLayout;
    private RelativeLayout rankNoScoreTitle;
    private View defaultLine;
    private ImageView overviewIcon;
    private ImageView overviewMore;
    private View rankTabLayout;
    private DoubleRingProgress resultProgress;
    private TextView myRightRate;
    private TextView mySubmitNo;
    private TextView classRightRate;
    private View voiceTipLayout;
    private TextView rankStudentNum;
    private TextView qualifiedScoreText;
    /**
     * Shared by the deadline dialog and the question dialog; each caller dismisses a visible one
     * before replacing it.
     */
    Dialog dialog = null;
    private AnswerSheetView answerSheet;
    long addTime;
    private View.OnClickListener tabClickListener = new ResultTabClickListener(this);
    private ResultRankCallback rankCallback = new ResultAdapterCallbackListener(this);
    private AnswerSheetListener answerSheetListener = new ResultItemClickListener(this);
    private AdapterView.OnItemClickListener rankItemListener = new ResultStudentItemClickListener(this);

    /**
     * Skips showing when the activity is finishing, because a dialog cannot be attached to a
     * window that is going away.
     */
    void showQuestionDialog(QuestionItem question, int index) {
        if (!getActivity().isFinishing()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = DialogUtil.createQuestionDialog(getActivity(), question, index, new HomeworkResultAnalyzeClickListener(this, question));
            dialog.show();
        }
    }

    void openWebFragment(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        showFragment((WebFragment) Fragment.instantiate(getActivity(), WebFragment.class.getName(), bundle));
    }

    /**
     * Selects one tab label and swaps the panel and the list. The leaderboard's header row and
     * line stay hidden on tab 0 and reappear on tab 1 only when rank data is already present.
     */
    void switchTab(int index) {
        tabIndex = index;
        switch (index) {
            case 0:
                leftLabel.setSelected(true);
                rightLabel.setSelected(false);
                emptyLayout.setVisibility(View.GONE);
                panelLayout.setVisibility(View.VISIBLE);
                rankList.setVisibility(View.GONE);
                rankNoScoreTitle.setVisibility(View.GONE);
                defaultLine.setVisibility(View.GONE);
                break;
            case 1:
                leftLabel.setSelected(false);
                rightLabel.setSelected(true);
                panelLayout.setVisibility(View.GONE);
                rankList.setVisibility(View.VISIBLE);
                // The rank branch of onGet fills both text views, so this check passes only after
                // a leaderboard with students has loaded. For example, qualified "60" with 5
                // students shows the header, while "0" students or empty text keeps it hidden.
                if (!TextUtils.isEmpty(qualifiedScoreText.getText().toString()) && !rankStudentNum.getText().toString().equals("0") && !TextUtils.isEmpty(rankStudentNum.getText().toString())) {
                    rankNoScoreTitle.setVisibility(View.VISIBLE);
                    defaultLine.setVisibility(View.VISIBLE);
                }
                // The leaderboard is fetched only while the adapter is empty; later switches just
                // replay the row progress animation.
                if (rankAdapter.getCount() == 0) {
                    loadData(11, 2);
                } else {
                    rankAdapter.resetProgressAnimation();
                }
                break;
        }
    }

    @Override
    public final DataResult onProcess(int loaderType, int loaderId, Object... objects) {
        // Type 10 needs a String as objects[0] for the uncached yo URL. Type 11 requests the
        // post-submit rank, and every other type requests this student's answer result for the
        // homework.
        if (loaderType == 10) {
            String url = StudentUrls.getYoUrl((String) objects[0], homeworkId, "0");
            return new NetRequester().requestUncached(url, new YoStatusResult());
        } else if (loaderType == 11) {
            String url = StudentUrls.getAfterSubmitRankUrl(homeworkId);
            return new NetRequester().request(url, new RankInfo(), -1l);
        } else {
            String url = StudentUrls.getAnswerResultUrl(homeworkId, studentId);
            return (HomeworkStatResult) new NetRequester().request(url, new HomeworkStatResult(), -1l);
        }
    }

    @Override
    public final void onPreAction(int loaderType, int loaderId) {
        // Yo requests skip the base pre-action handling, while rank and result loads go through
        // it.
        if (loaderType != 10) {
            super.onPreAction(loaderType, loaderId);
        }
    }

    @Override
    public final void onGet(int loaderType, int loaderId, DataResult result) {
        super.onGet(loaderType, loaderId, result);
        if (loaderType == 10) {
            YoStatusResult yoStatusResult = (YoStatusResult) result;
            // Every row whose studentId matches the returned id, ignoring case, gets isYo set to 1
            // and the server's yoCount, and the list is redrawn once after the loop.
            for (int i = 0; i < rankAdapter.getCount(); i++) {
                HomeworkRankItemBean rankItem = (HomeworkRankItemBean) rankAdapter.getItem(i);
                if (rankItem != null && rankItem.studentId.equalsIgnoreCase(yoStatusResult.studentId)) {
                    rankItem.isYo = 1;
                    rankItem.yoCount = yoStatusResult.yoCount;
                }
            }
            rankAdapter.notifyDataSetChanged();
        } else if (loaderType == 11) {
            RankInfo rankInfo = (RankInfo) result;
            // minOnRankRate is a numeric string holding a fraction. It is scaled to a whole score
            // and truncated, so "0.6" gives 60 and "0.855" gives 85. A null or non-numeric value
            // makes it throw.
            int qualifiedScore = new BigDecimal(rankInfo.minOnRankRate.trim()).movePointRight(2).intValue();
            if (rankInfo.students == null || rankInfo.students.isEmpty()) {
                // With a threshold of 60 the hint reads that no one is on the leaderboard yet and
                // only scores of 60 or more qualify.
                String str = "暂时无人上榜，" + qualifiedScore + "分以上才能上榜";
                emptyHint.setText(str);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                rankAdapter.setItems(rankInfo.students);
            }
            // These two views also act as the record of loaded rank data that switchTab checks
            // before showing the header.
            qualifiedScoreText.setText(String.valueOf(qualifiedScore));
            rankStudentNum.setText(String.valueOf(rankInfo.students.size()));
            // The header row and line follow the student count directly here, independent of which
            // tab is selected.
            if (rankInfo.students.size() > 0) {
                rankNoScoreTitle.setVisibility(View.VISIBLE);
                defaultLine.setVisibility(View.VISIBLE);
            } else {
                rankNoScoreTitle.setVisibility(View.GONE);
                defaultLine.setVisibility(View.GONE);
            }

            //公告
            if (TextUtils.isEmpty(rankInfo.homeworkIconDesc)) {
                overviewLayout.setVisibility(View.GONE);
            } else {
                // Same announcement rules as the result branch: shown only with a non-empty
                // homeworkIconDesc, and clickable only with a non-empty homeworkProUrl.
                overviewLayout.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().display(rankInfo.homeworkIcon, overviewIcon, 0, null);
                overviewTitle.setText(rankInfo.homeworkIconDesc);
                if (!TextUtils.isEmpty(rankInfo.homeworkProDesc)) {
                    overviewDesc.setText(rankInfo.homeworkProDesc);
                    overviewDesc.setVisibility(View.VISIBLE);
                } else {
                    overviewDesc.setVisibility(View.GONE);
                }
                overviewDesc.setBackgroundResource(R.drawable.bg_homework_overview_activity_desc);
                if (!TextUtils.isEmpty(rankInfo.homeworkProUrl)) {
                    overviewMore.setVisibility(View.VISIBLE);
                    overviewLayout.setOnClickListener(new ResultActivityClickListener(this, rankInfo));
                } else {
                    overviewMore.setVisibility(View.GONE);
                }
            }

            Map<String, String> map = new HashMap<>();
            map.put("result", "success");
            EventTracker.trackEvent("r_homework_rank_get", map);
        } else {
            HomeworkStatResult homeworkStatResult = (HomeworkStatResult) result;
            // The inner ring shows the class rate and the outer ring the student's own rate, both
            // passed unchanged as fractions.
            resultProgress.setInnerProgress(homeworkStatResult.classRightRate);
            resultProgress.setOuterProgress(homeworkStatResult.rightRate);
            // Rates are fractions scaled to whole percentages and truncated, so 0.857 shows "85".
            myRightRate.setText((int) (homeworkStatResult.rightRate * 100) + "");
            mySubmitNo.setText(homeworkStatResult.submitRank + "");
            classRightRate.setText((int) (homeworkStatResult.classRightRate * 100) + "");
            answerSheet.setAnswers(homeworkStatResult.questions);
            if (TextUtils.isEmpty(homeworkStatResult.homeworkIconDesc)) {
                overviewLayout.setVisibility(View.GONE);
            } else {
                overviewLayout.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().display(homeworkStatResult.homeworkIcon, overviewIcon, 0, null);
                overviewTitle.setText(homeworkStatResult.homeworkIconDesc);
                if (!TextUtils.isEmpty(homeworkStatResult.homeworkProDesc)) {
                    overviewDesc.setText(homeworkStatResult.homeworkProDesc);
                    overviewDesc.setVisibility(View.VISIBLE);
                } else {
                    overviewDesc.setVisibility(View.GONE);
                }
                overviewDesc.setBackgroundResource(R.drawable.bg_homework_overview_activity_desc);
                if (!TextUtils.isEmpty(homeworkStatResult.homeworkProUrl)) {
                    overviewMore.setVisibility(View.VISIBLE);
                    overviewLayout.setOnClickListener(new HomeworkResultActivityClickListener(this, homeworkStatResult));
                } else {
                    overviewMore.setVisibility(View.GONE);
                }
            }
            // The voice tip appears only while the "shown_result_voice_tip" preference is false
            // and the result contains an audio question; this method never hides it again.
            if (!PrefsCache.getBoolean("shown_result_voice_tip", false) && homeworkStatResult.hasAudioQuestion()) {
                voiceTipLayout.setVisibility(View.VISIBLE);
            }
            Map<String, String> map = new HashMap<>();
            map.put("result", "success");
            // Result and rank loads use separate event names, and onFail sends the failure
            // counterpart of each.
            EventTracker.trackEvent("r_homework_result_get", map);
        }
    }

    @Override
    public final void onCreateImpl(Bundle savedInstanceState) {
        // The arguments are read here rather than in view creation, so studentId and endTime are
        // already set when onCreateViewImpl checks them.
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        Bundle args = getArguments();
        studentId = args.getString("student_id");
        homeworkId = args.getString("homework_id");
        addTime = args.getLong("add_time", 0L);
        endTime = args.getLong("end_time", 0);
        hasDone = args.getInt("has_done");
    }

    @Override
    public final View onCreateViewImpl(Bundle savedInstanceState) {
        // The title is addTime passed through DateFormatUtils.formatDate, followed by " 结果"
        // (result).
        getTitleBar().setTitle(DateFormatUtils.formatDate(addTime) + " 结果");
        ((FragmentWidgets) getUIFragmentHelper()).getTitleBar().reset();

        UserItem currentAccount = AccountHelper.getCurrentAccount();
        // Without a signed-in account the fragment finishes and returns no view, so none of the
        // view fields below are assigned.
        if (currentAccount == null) {
            finish();
            return null;
        } else if (!TextUtils.isEmpty(studentId) && studentId.equals(currentAccount.studentId)) {
            // endTime is in seconds and is scaled to milliseconds before comparing with the clock.
            // For example, endTime 1700 becomes 1,700,000 ms, and any current time at or after
            // that shows the dialog; 0 means no deadline.
            if (endTime != 0 && (System.currentTimeMillis() - endTime * 1000) >= 0) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Tells the student the homework was not submitted on time and to submit earlier
                // next time so the teacher can mark it.
                dialog = DialogUtil.createDialog(getActivity(), "提示", "确定", null, "作业没有按时提交！\n下次记得早点提交方便老师批改！", new ResultDialogConfirmListener(this));
                dialog.show();
            }
        }
        View view = View.inflate(getActivity(), R.layout.layout_homework_result, null);
        voiceTipLayout = view.findViewById(R.id.homework_result_voice_tip_layout);
        voiceTipLayout.setOnClickListener(new ResultVoiceTipClickListener(this));
        resultProgress = (DoubleRingProgress) view.findViewById(R.id.result_progress);
        myRightRate = (TextView) view.findViewById(R.id.tv_result_my_right_rate);
        mySubmitNo = (TextView) view.findViewById(R.id.tv_result_my_submit_no);
        classRightRate = (TextView) view.findViewById(R.id.tv_result_class_right_rate);
        rankStudentNum = (TextView) view.findViewById(R.id.rank_student_num);
        qualifiedScoreText = (TextView) view.findViewById(R.id.qualified_score_text);
        rankNoScoreTitle = (RelativeLayout) view.findViewById(R.id.rank_no_score_title);
        defaultLine = view.findViewById(R.id.line_defult);

        panelLayout = view.findViewById(R.id.homework_result_panel);

        rankList = (ListView) view.findViewById(R.id.homework_result_rank_list);
        rankList.setOnItemClickListener(rankItemListener);

        leftLabel = view.findViewById(R.id.tv_result_left_label);
        rightLabel = view.findViewById(R.id.tv_result_right_label);

        leftLabel.setOnClickListener(tabClickListener);
        rightLabel.setOnClickListener(tabClickListener);

        answerSheet = (AnswerSheetView) view.findViewById(R.id.result_answersheet);
        answerSheet.setListener(answerSheetListener);

        rankAdapter = new ResultRankAdapter(getActivity());
        rankList.setAdapter(rankAdapter);

        rankAdapter.setCallback(rankCallback);

        emptyLayout = view.findViewById(R.id.homework_result_empty);
        emptyHint = (TextView) emptyLayout.findViewById(R.id.empty_hint);
        // Placeholder text that the rank branch of onGet replaces with the threshold message when
        // the leaderboard is empty.
        emptyHint.setText("暂时无人上榜");

        emptyLayout.setVisibility(View.GONE);

        // switchTab(0) touches the panel, list, header and line views, so it must run after those
        // views are assigned above.
        loadDefaultData(2);
        switchTab(0);

        //本次作业活动公告布局
        overviewLayout = view.findViewById(R.id.homework_overview_activity_layout);
        // The overview views are assigned after the load has started, so onGet relies on the
        // result being delivered after this method returns.
        overviewTitle = (TextView) view.findViewById(R.id.homework_overview_activity_title);
        overviewDesc = (TextView) view.findViewById(R.id.homework_overview_activity_desc);
        overviewIcon = (ImageView) view.findViewById(R.id.homework_overview_activity_icon);
        overviewMore = (ImageView) view.findViewById(R.id.homework_overview_activity_more);
        // An icon passed in the arguments is shown straight away; a later server result can hide
        // the panel again when its description is empty.
        String activityIcon = getArguments().getString("activity_icon");
        if (!TextUtils.isEmpty(activityIcon)) {
            ImageLoader.getInstance().display(getArguments().getString("activity_icon"), overviewIcon, 0, null);
            overviewLayout.setVisibility(View.VISIBLE);
        }

        rankTabLayout = view.findViewById(R.id.result_rank_tab_layout);
        // The leaderboard tab is offered only when viewing one's own result; for any other student
        // it stays hidden.
        if (AccountHelper.getCurrentAccount().studentId.equals(studentId)) {
            rankTabLayout.setVisibility(View.VISIBLE);
        } else {
            rankTabLayout.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public final void onFail(int loaderType, int loaderId, DataResult error) {
        super.onFail(loaderType, loaderId, error);
        // The empty layout is shown for every failed load, including yo requests.
        emptyLayout.setVisibility(View.VISIBLE);
        // Only rank (11) and type 0 failures are tracked; other types send no event.
        if (loaderType == 11) {
            Map<String, String> map = new HashMap<>();
            map.put("result", "fail");
            EventTracker.trackEvent("r_homework_rank_get", map);
        } else if (loaderType == 0) {
            Map<String, String> map = new HashMap<>();
            map.put("result", "fail");
            EventTracker.trackEvent("r_homework_result_get", map);
        }
    }
}
