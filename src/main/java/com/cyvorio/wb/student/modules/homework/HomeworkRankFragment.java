/*
 * Shows one homework's leaderboard before the student's results are available. onCreateViewImpl
 * reads the class, homework and time arguments, builds the list, starts the default rank load and
 * registers a receiver for the homework-commit-success broadcast; onDestroyImpl unregisters that
 * receiver. onProcess and onGet branch on loader type: type 10 fetches one student's yo status and
 * patches the matching list rows, and every other type fetches the rank and fills the list, submit
 * counter, bottom action bar and announcement panel. The package-visible fields and methods are
 * shared with the listener objects, each of which is built with this fragment.
 */
package com.cyvorio.wb.student.modules.homework;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.data.DataResult;
import com.solsabex.framework.network.NetRequester;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.base.image.DensityUtils;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.bean.HomeworkRankItemBean;
import com.cyvorio.wb.student.base.bean.RankInfo;
import com.cyvorio.wb.student.base.bean.YoStatusResult;
import com.cyvorio.wb.student.base.api.StudentUrls;
import com.cyvorio.wb.student.modules.common.WebFragment;
import com.cyvorio.wb.student.modules.common2.DateFormatUtils;
import com.cyvorio.wb.student.modules.common2.DialogUtil;
import com.cyvorio.wb.student.modules.common2.EventTracker;
import com.cyvorio.wb.student.modules.homework.adapter.RankAdapterCallback;
import com.cyvorio.wb.student.modules.homework.adapter.RankListAdapter;

import java.util.HashMap;
import java.util.Map;

public class HomeworkRankFragment extends BaseUIFragment {
    /**
     * Used in both request URLs in onProcess, so it must be set in onCreateViewImpl before any
     * load starts.
     */
    String homeworkId;
    long endTime;
    /**
     * Set from each rank result: 1 when the server reports the student has submitted, otherwise 0.
     */
    int rankType;
    private View resultLayout;                  //查看结果布局
    private View doHomeworkLayout;              //继续做作业布局
    private TextView emptyHintView;             //空作业提示
    private TextView submitCount;
    private View submitNumLayout;
    private View submitNumDivider;
    private ListView rankList;
    private RankListAdapter rankAdapter;
    private TextView overviewTitle;
    private TextView overviewDesc;
    private View overviewLayout;
    private ImageView overviewIcon;
    private ImageView overviewMore;
    /**
     * Only one dialog is kept; showNotDoneDialog dismisses a visible one before replacing it.
     */
    Dialog dialog;
    long addTime;
    String classId;
    /**
     * These listeners are created at field initialisation with this fragment, so they already
     * exist when onCreateViewImpl attaches them to the adapter and the list.
     */
    private RankAdapterCallback rankCallback = new HomeworkRankListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new HomeworkRankItemClickListener(this);
    /**
     * Registered for the commit-success action in onCreateViewImpl and unregistered in
     * onDestroyImpl.
     */
    private BroadcastReceiver resultReceiver = new HomeworkRankReceiver(this);

    /**
     * Passes the title and url to WebFragment as arguments under the keys "title" and "url", and
     * builds it through Fragment.instantiate.
     */
    void openWebFragment(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        showFragment((WebFragment) Fragment.instantiate(getActivity(), WebFragment.class.getName(), bundle));
    }

    void showNotDoneDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Single-button dialog telling the student they have not answered yet and so cannot view
        // other students' homework.
        dialog = DialogUtil.createDialog(getActivity(), "", "知道了", "", "您还没有作答，不能查看其它同学的作业", new RankDialogConfirmListener(this));
        dialog.show();
    }

    @Override
    public final DataResult onProcess(int loaderType, int loaderId, Object... objects) {
        if (loaderType == 10) {
            String url = StudentUrls.getYoUrl((String) objects[0], homeworkId, "0");
            return new NetRequester().requestUncached(url, new YoStatusResult());
        } else {
            String url = StudentUrls.getPreSubmitRankUrl(homeworkId);
            return new NetRequester().request(url, new RankInfo(), -1l);
        }
    }

    @Override
    public final void onPreAction(int loaderType, int loaderId) {
        // Yo requests skip the base class pre-action handling, while every other loader type goes
        // through it.
        if (loaderType != 10) {
            super.onPreAction(loaderType, loaderId);
        }
    }

    @Override
    public final void onGet(int loaderType, int loaderId, DataResult result) {
        super.onGet(loaderType, loaderId, result);
        if (loaderType == 10) {
            YoStatusResult yoStatusResult = (YoStatusResult) result;
            // Walks every row and updates each one whose studentId matches the returned id,
            // ignoring case, then redraws the list once after the loop.
            for (int i = 0; i < rankAdapter.getCount(); i++) {
                HomeworkRankItemBean rankItem = (HomeworkRankItemBean) rankAdapter.getItem(i);
                if (rankItem != null && rankItem.studentId.equalsIgnoreCase(yoStatusResult.studentId)) {
                    rankItem.isYo = 1;
                    rankItem.yoCount = yoStatusResult.yoCount;
                }
            }
            rankAdapter.notifyDataSetChanged();
        } else {
            final RankInfo rankInfo = (RankInfo) result;
            if (rankInfo.students == null || rankInfo.students.isEmpty()) {
                emptyHintView.setVisibility(View.VISIBLE);
                // The empty text depends on submission: "no leaderboard data yet" when submitted,
                // otherwise a prompt saying no classmate has started and urging the student to
                // begin.
                emptyHintView.setText(rankInfo.submitted ? "排行榜暂无数据" : "所有小伙伴都没有开始作业，赶紧作业吧！");
            } else {
                emptyHintView.setVisibility(View.GONE);
                rankAdapter.setItems(rankInfo.students);
            }
            int submitNum = rankInfo.students.size();
            // The count is the size of the student list, so 12 students shows "12", while an empty
            // list hides both the counter and its divider.
            if (submitNum > 0) {
                submitNumLayout.setVisibility(View.VISIBLE);
                submitNumDivider.setVisibility(View.VISIBLE);
                submitCount.setText(String.valueOf(submitNum));
            } else {
                submitNumLayout.setVisibility(View.GONE);
                submitNumDivider.setVisibility(View.GONE);
            }
            rankType = rankInfo.submitted ? 1 : 0;
            if (rankType == 1) {
                doHomeworkLayout.setVisibility(View.GONE);
                // The result entry is shown only when the student has submitted and at least one
                // student is ranked; otherwise its visibility is left as it was.
                if (rankInfo.students != null && rankInfo.students.size() > 0) {
                    resultLayout.setVisibility(View.VISIBLE);
                    resultLayout.setOnClickListener(new HomeworkRankResultClickListener(this));
                }
            } else {
                resultLayout.setVisibility(View.GONE);
                doHomeworkLayout.setVisibility(View.VISIBLE);
                doHomeworkLayout.setOnClickListener(new RankDoWorkClickListener(this));
            }

            //活动公告
            if (TextUtils.isEmpty(rankInfo.homeworkIconDesc)) {
                overviewLayout.setVisibility(View.GONE);
            } else {
                // The panel appears only when homeworkIconDesc is non-empty. The description and
                // the "more" arrow are toggled separately, and the panel is clickable only when
                // homeworkProUrl is non-empty.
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
                    overviewLayout.setOnClickListener(new RankActivityClickListener(this, rankInfo));
                } else {
                    overviewMore.setVisibility(View.GONE);
                }
            }

            Map<String, String> map = new HashMap<>();
            map.put("result", "success");
            // Success is tracked after the views are filled; the matching failure event is sent
            // from onFail.
            EventTracker.trackEvent("r_homework_rank_get", map);
        }
    }

    @Override
    public final void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        setAnimationType(0);
    }

    @Override
    public final View onCreateViewImpl(Bundle savedInstanceState) {
        // The arguments must be present, because the ids and times are read before anything else
        // is built.
        Bundle args = getArguments();
        classId = args.getString("class_id");
        homeworkId = args.getString("homework_id");
        addTime = args.getLong("add_time");
        endTime = args.getLong("end_time", 0);
        // The title is addTime passed through DateFormatUtils.formatDate, followed by " 排行"
        // (ranking).
        getTitleBar().setTitle(DateFormatUtils.formatDate(addTime) + " 排行");

        View view = View.inflate(getActivity(), R.layout.layout_rank, null);
        doHomeworkLayout = view.findViewById(R.id.rank_bottom_do_homework);
        resultLayout = view.findViewById(R.id.rank_bottom_result);
        emptyHintView = (TextView) view.findViewById(R.id.rank_empty_hint);
        submitCount = (TextView) view.findViewById(R.id.sum_submit_has);
        submitNumLayout = view.findViewById(R.id.submit_num_layout);
        submitNumDivider = view.findViewById(R.id.submit_num_divider);
        rankList = (ListView) view.findViewById(R.id.rank_list);
        rankAdapter = new RankListAdapter(getActivity());
        rankAdapter.setCallback(rankCallback);
        rankList.setAdapter(rankAdapter);
        rankList.setOnItemClickListener(itemClickListener);

        // Starts the rank load. onGet writes to the overview views that are looked up below, so
        // those views must be assigned before the result is delivered.
        loadDefaultData(1);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_COMMIT_SUCCESS");
        BroadcastUtils.registerReceiver(resultReceiver, intentFilter);

        ViewGroup.LayoutParams lp = getLoadingView().getLayoutParams();
        // Only RelativeLayout params get the 75dp bottom margin, converted to pixels by
        // DensityUtils; any other params are left unchanged.
        if (lp instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) lp).bottomMargin = DensityUtils.dip2px(75.0F);
        }

        //公告布局
        overviewLayout = view.findViewById(R.id.homework_overview_activity_layout);
        overviewTitle = (TextView) view.findViewById(R.id.homework_overview_activity_title);
        overviewDesc = (TextView) view.findViewById(R.id.homework_overview_activity_desc);
        overviewIcon = (ImageView) view.findViewById(R.id.homework_overview_activity_icon);
        overviewMore = (ImageView) view.findViewById(R.id.homework_overview_activity_more);

        return view;
    }

    @Override
    public final void onFail(int loaderType, int loaderId, DataResult error) {
        super.onFail(loaderType, loaderId, error);
        // Only loader type 0 failures are tracked; failed yo requests send no event.
        if (loaderType == 0) {
            Map<String, String> map = new HashMap<>();
            map.put("result", "fail");
            EventTracker.trackEvent("r_homework_rank_get", map);
        }
    }

    @Override
    public final void onDestroyImpl() {
        super.onDestroyImpl();
        // Pairs with the registration in onCreateViewImpl so the receiver does not outlive the
        // fragment.
        BroadcastUtils.unregisterReceiver(resultReceiver);
    }
}
