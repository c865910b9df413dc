/*
 * Shows one class's homework as a paged list with month section headers. A line chart in the list
 * header plots the student's and the class's correct rates per homework. requestNextPage starts a
 * load that runs onProcess, which fetches a page by class id and last homework id and stores it in
 * HomeworkTable, then ends in onGet or in onFail, which falls back to stored rows for the current
 * pageIndex. Both paths go through showHomeworks, where the loadingMore flag decides between
 * replacing and appending rows. Helper listener classes are handed this fragment and reach it
 * through package-private fields and static methods.
 */
package com.cyvorio.wb.student.modules.homework;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.data.DataResult;
import com.solsabex.framework.network.NetRequester;
import com.solsabex.framework.network.NetworkProvider;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.bean.HomeworkListResult;
import com.cyvorio.wb.student.base.database.entity.ChartSectionData;
import com.cyvorio.wb.student.base.database.entity.ClassItem;
import com.cyvorio.wb.student.base.database.table.HomeworkTable;
import com.cyvorio.wb.student.base.api.StudentUrls;
import com.cyvorio.wb.student.modules.common2.DateFormatUtils;
import com.cyvorio.wb.student.modules.common2.EventTracker;
import com.cyvorio.wb.student.modules.common2.AccountHelper;
import com.cyvorio.wb.student.modules.homework.adapter.HomeworkListAdapter;
import com.cyvorio.wb.student.modules.homework.adapter.HomeworkListItem;
import com.cyvorio.wb.student.widgets.OnLoadMoreListener;
import com.cyvorio.wb.student.widgets.PinnedSectionListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * 作业列表界面
 */
public class HomeworkListFragment extends BaseUIFragment {
    /**
     * 列表的适配器
     */
    HomeworkListAdapter adapter;
    /**
     * 最后一次请求得到的结果
     */
    HomeworkListResult listResult;
    /**
     * 参数，那个班级,class_id
     */
    ClassItem classItem;
    /**
     * 容纳加入数据的实体
     */
    private List listItems = new ArrayList();

    /**
     * 作业数据
     */
    List homeworks = new ArrayList();

    /**
     * Sits in the list's header view, so it scrolls with the rows, and stays hidden until
     * showHomeworks has at least one homework to plot.
     */
    LineChartView chartView;
    SwipeRefreshLayout swipeRefreshLayout;
    /** 当前页码 */
    int pageIndex = 1;
    /**
     * True while a further page is fetched: onPreAction then skips the full loading view,
     * requestNextPage sends the last shown homework id, and showHomeworks appends instead of
     * replacing.
     */
    boolean loadingMore = false;
    /**
     * Set by showHomeworks: false once a page brings fewer than 10 homeworks, true otherwise.
     */
    boolean hasMore = true;

    private PinnedSectionListView listView;
    private View chartHeaderView;
    private View footerView;
    private View chartDescView;

    /**
     * Receives the summary of each successful response in onGet; stays null until setCallback is
     * called.
     */
    private UrlCallback callback;

    /**
     * Reads the class from the arguments, which requestNextPage needs for its class id, and
     * registers commitReceiver for commit-success broadcasts; onDestroyImpl unregisters it, so the
     * two calls must stay paired.
     */
    @Override
    public final View onCreateViewImpl(Bundle viewGroup) {
        enterFullScreen();
        classItem = (ClassItem) getArguments().getSerializable("classItem");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_COMMIT_SUCCESS");
        BroadcastUtils.registerReceiver(commitReceiver, intentFilter);
        return View.inflate(getActivity(), R.layout.layout_homework_list, null);
    }

    @Override
    public final DataResult onProcess(int type, int flag, Object... params) {
        // params arrive in the order loadData passes them after the page number: class id, last
        // homework id.
        String classId = params[0].toString();
        String lastHomeworkId = params[1].toString();
        String url = StudentUrls.getHomeworkListUrl(classId, lastHomeworkId);
        HomeworkListResult paper = (HomeworkListResult) new NetRequester().request(url, new HomeworkListResult(), -1L);
        // 保存作业列表
        HomeworkTable homeworkTable = (HomeworkTable) DatabaseManager.getInstance().getTable(HomeworkTable.class);
        // Every fetched page is written to HomeworkTable so onFail can show stored rows when a
        // later request fails. A failed or empty page is not saved: saveHomeworks would clear the rows.
        if (paper.isAvailable() && paper.homeworks != null && !paper.homeworks.isEmpty())
            homeworkTable.saveHomeworks(paper.homeworks);
        return paper;
    }

    /**
     * The full loading view is shown only for a first load or a refresh; while loadingMore is set
     * the footer row already shows progress and the current rows stay visible.
     */
    @Override
    public final void onPreAction(int type, int flag) {
        if (!loadingMore)
            getLoadingView().showLoading("正在加载中...");
    }

    /**
     * Keeps the response as listResult, which later tells onFail that content is already on
     * screen, hands its summary to the callback, then renders the page and records a success
     * event.
     */
    @Override
    public final void onGet(int type, int flag, DataResult result) {
        super.onGet(type, flag, result);
        listResult = (HomeworkListResult) result;
        if (callback != null) {
            callback.onUrlChanged(listResult.homeworkSummary);
        }
        showHomeworks(listResult.homeworks);

        Map<String, String> map = new HashMap<String, String>();
        map.put("result", "success");
        EventTracker.trackEvent("r_homework_list_get", map);
    }

    @Override
    public final void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        getLoadingView().showLoading("正在加载中...");
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.homework_list_layout);
        swipeRefreshLayout.setColorScheme(R.color.color_main, R.color.color_main, R.color.color_main, R.color.color_main);
        swipeRefreshLayout.setOnRefreshListener(new HomeworkListRefreshListener(this));


        listView = (PinnedSectionListView) view.findViewById(R.id.homework_list_view);
        listView.initPinnedSection();


        chartHeaderView = View.inflate(getActivity(), R.layout.layout_homework_list_chart, null);
        // Added as a non-selectable header, so ListView positions count this header before the
        // first adapter row.
        listView.addHeaderView(chartHeaderView, null, false);

        footerView = View.inflate(getActivity(), R.layout.view_loadmore, null);
        // Header and footer are both added before setAdapter; the footer then starts hidden
        // through setFooterVisible(false).
        listView.addFooterView(footerView, null, false);

        adapter = new HomeworkListAdapter(getActivity(), this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setListScrollListener(scrollListener);
        setFooterVisible(false);

        chartView = (LineChartView) chartHeaderView.findViewById(R.id.homework_list_chart);
        chartDescView = chartHeaderView.findViewById(R.id.homework_list_chart_desc);
        chartView.g();
        chartView.h();
        chartView.e();
        chartView.a(lecho.lib.hellocharts.d.g.a);
        chartView.a(new HomeworkChartTouchListener(this));
        final Viewport v = new Viewport(chartView.f());
        v.d = 0;
        v.b = 100;
        v.a = 0;
        v.c = 5;
        chartView.a(v);
        chartView.b(v);
        // INVISIBLE keeps the chart's space in the header while it waits for data.
        chartView.setVisibility(View.INVISIBLE);

        // The first request is always a fresh load, so it sends last homework id "0" and replaces
        // any rows.
        loadingMore = false;
        requestNextPage();
    }

    private AdapterView.OnItemClickListener itemClickListener = new HomeworkListItemClickListener(this);

    private OnLoadMoreListener scrollListener = new HomeworkListLoadMoreListener(this);

    private BroadcastReceiver commitReceiver = new HomeworkListCommitReceiver(this);

    /**
     * Keeps what is on screen when an earlier request succeeded; otherwise the framework's failure
     * handling runs. After that, rows stored by onProcess for the same page are tried as a
     * fallback.
     */
    @Override
    public final void onFail(int type, int flag, DataResult result) {
        if (listResult != null) {
            showContent();
        } else {
            super.onFail(type, flag, result);
        }
        HomeworkTable homeworkTable = (HomeworkTable) DatabaseManager.getInstance().getTable(HomeworkTable.class);
        // Stored rows for the same page, newest first, 10 per page like the server: pageIndex 1
        // gives Offset 0, pageIndex 3 gives Offset 20.
        List<ChartSectionData> homeworks = homeworkTable.rawQuery("select * from HOME_WORK_TABLE where class_id = "
                + classItem.classId + " order by add_time desc Limit 10 Offset " + ((pageIndex - 1) * 10));
        // Stored rows are rendered when any exist, or when an earlier result exists even if none
        // do; with neither, only the refresh spinner is stopped and the failure view stays.
        if (listResult != null || (homeworks != null && !homeworks.isEmpty()))
            showHomeworks(homeworks);
        else
            swipeRefreshLayout.setRefreshing(false);
        Map<String, String> map = new HashMap<String, String>();
        map.put("result", "fail");
        EventTracker.trackEvent("r_homework_list_get", map);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden footer takes no room at the end of the list.
     */
    public final void setFooterVisible(boolean visible) {
        footerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onDestroyImpl() {
        super.onDestroyImpl();
        BroadcastUtils.unregisterReceiver(commitReceiver);
    }

    /**
     * 下一个页面，或者是第一页
     */
    private void requestNextPage() {
        // A first page or refresh sends "0"; a further page sends the id of the last homework
        // already shown, so the server continues after it.
        String lastHomeworkId = "0";
        if (loadingMore) {
            lastHomeworkId = ((ChartSectionData) homeworks.get(homeworks.size() - 1)).homeworkId;
        }
        // Without a connection no request is made, so neither onGet nor onFail runs and the empty
        // view message is the only outcome.
        if (NetworkProvider.getInstance().getNetworkSensor().isAvailable()) {
            loadData(0, pageIndex, classItem.classId, lastHomeworkId);
        } else {
            getEmptyView().showMessage("当前网络无连接");
        }
    }

    /**
     * 展示作业
     */
    private void showHomeworks(List homeworkList) {
        showContent();
        // A null page is handled as an empty one, which leads to the no-more footer and, with no
        // earlier rows, the empty message.
        if (homeworkList == null) homeworkList = new ArrayList();
        chartDescView.setVisibility(View.VISIBLE);

        // A first page or refresh replaces both lists; a further page appends to them.
        if (!loadingMore) {
            homeworks.clear();
            listItems.clear();
        }

        // Pages hold 10 homeworks, so a shorter page is taken as the last: 7 rows set hasMore to
        // false and show the no-more footer, while exactly 10 keep the progress footer.
        if (homeworkList.size() < 10) {
            // 没有更多了
            showNoMoreFooter();
            hasMore = false;
        } else {
            footerView.findViewById(R.id.loadmore_progress).setVisibility(View.VISIBLE);
            ((TextView) footerView.findViewById(R.id.loadmore_text)).setText("正在加载");
            hasMore = true;
        }

        // Starting from the last row already shown lets an appended page continue the current
        // month section instead of opening a new header for it.
        ChartSectionData lastItem = homeworks.size() > 0 ? ((ChartSectionData) homeworks.get(homeworks.size() - 1)) : null;
        for (int i = 0; i < homeworkList.size(); i++) {
            ChartSectionData item = (ChartSectionData) homeworkList.get(i);
            // A section header row (type 1, carrying the two-digit month) goes before the first
            // row and before any row for which compareMonth of the previous and current add times
            // is negative; add times are seconds, multiplied by 1000 for milliseconds.
            if (lastItem == null || DateFormatUtils.compareMonth(lastItem.addTime * 1000L, item.addTime * 1000L) < 0L) {
                listItems.add(new HomeworkListItem(1, formatMonth(item.addTime * 1000L), null));
            }
            listItems.add(new HomeworkListItem(0, null, item));
            homeworks.add(item);
            lastItem = item;
        }

        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // The message appears only when no rows exist at all; an appended short page never
        // triggers it because earlier rows remain.
        if (listItems.isEmpty()) {
            //没有作业
            getEmptyView().showMessage("老师还没有布置作业");
        }

        adapter.setItems(listItems);

        // The chart is redrawn from all homeworks shown so far, not only the new page; with none
        // it is left as it was.
        int count = homeworks.size();

        if (count > 0) {
            Viewport v = chartView.f();
            v.c = count;
            chartView.a(v);

            LineChartData chartData = chartView.a();

            // Axes are created on the first draw and reused on later pages; only their values are
            // replaced below.
            if (chartData.a() == null) {
                Axis axisX = new Axis();
                Axis axisY = new Axis().e();
                chartData.a(axisX);
                chartData.b(axisY);
            }

            // The chart plots a reversed copy, so the list order is untouched: homeworks [A, B, C]
            // put C at x 0 and A at x 2.
            List temp = new ArrayList(count);
            temp.addAll(homeworks);
            java.util.Collections.reverse(temp);
            List axisValues = new ArrayList();
            List ownRate = new ArrayList();
            List classRate = new ArrayList();
            for (int i = 0; i < count; i++) {
                ChartSectionData item = (ChartSectionData) temp.get(i);
                if (item != null) {
                    String date = DateFormatUtils.formatDate(new Date(item.addTime * 1000L), "MM/dd", Locale.getDefault());
                    // A date equal to the last visible label is drawn blank so each day is
                    // labelled once: 03/05, 03/05, 03/06 become "03/05", "", "03/06". The first
                    // point always gets its date.
                    boolean equalsPreviously = i > 0 && findLastNonEmptyLabel(axisValues, i - 1).equals(date);
                    axisValues.add(new AxisValue(i).a(equalsPreviously ? "" : date));
                    // Rates are fractions scaled to percent and floored at 0: 0.85 plots at 85, a
                    // negative rate at 0.
                    float our = item.rightRate * 100;
                    ownRate.add(new PointValue(i, our > 0 ? our : 0));
                    float class_ = item.classRightRate * 100;
                    classRate.add(new PointValue(i, class_ > 0 ? class_ : 0));
                }
            }

            chartData.a().a(axisValues);

            List rateAxisValues = new ArrayList();
            // Percent axis values at 0, 20, 40, 60 and 80; the one at 0 gets an empty label.
            for (int i = 0; i < 100; i += 20) {
                rateAxisValues.add(new AxisValue(i).a(i == 0 ? "" : String.valueOf(i)));
            }

            chartData.b().a(rateAxisValues);

            List lines = new ArrayList();
            // The student's line comes first and the class line second; both get the same calls
            // and differ only in the palette index, 0 versus 3.
            Line line = new Line(ownRate);
            line.a(lecho.lib.hellocharts.h.b_2.h[0]);
            line.a(ValueShape.CIRCLE);
            line.r();
            line.u();
            line.m();
            line.k();
            line.i();
            line.p();
            lines.add(line);

            line = new Line(classRate);
            line.a(lecho.lib.hellocharts.h.b_2.h[3]);
            line.a(ValueShape.CIRCLE);
            line.r();
            line.u();
            line.m();
            line.k();
            line.i();
            line.p();
            lines.add(line);

            chartData.a(lines);

            chartView.a(chartData);
            if (chartView.getVisibility() != View.VISIBLE) {
                chartView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 没有更多了
     */
    private void showNoMoreFooter() {
        footerView.findViewById(R.id.loadmore_progress).setVisibility(View.GONE);
        ((TextView) footerView.findViewById(R.id.loadmore_text)).setText("没有更多了");
    }

    /**
     * Walks back from position past labels blanked by showHomeworks and returns the first one with
     * text, so comparisons use the date actually shown for a run of equal days.
     */
    private static String findLastNonEmptyLabel(List axisValues, int position) {
        AxisValue preValue = (AxisValue) axisValues.get(position);
        String preLabel = new String(preValue.b());
        return TextUtils.isEmpty(preLabel) ? findLastNonEmptyLabel(axisValues, position - 1) : preLabel;
    }

    /**
     * Formats a millisecond time as its two-digit month; if formatting throws, the stack trace is
     * printed and an empty string is returned.
     */
    private static String formatMonth(long time) {
        String monthStr = "";
        try {
            Date date = new Date(time);
            monthStr = DateFormatUtils.formatDate(date, "MM", Locale.getDefault());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return monthStr;
    }

    /**
     * 打开作业详情页
     */
    static void openHomework(HomeworkListFragment fragment, ChartSectionData homework) {
        // Opens the rank page for an unfinished homework (isDo 0), which also gets end_time, and
        // the result page for any other isDo value; both receive the ids, subject code, add time
        // and has_done, plus the icon when it is non-empty.
        Bundle bundle = new Bundle();
        bundle.putString("student_id", AccountHelper.getCurrentAccount().studentId);
        bundle.putString("class_id", fragment.classItem.classId);
        bundle.putString("homework_id", homework.homeworkId);
        bundle.putInt("subject_code", fragment.classItem.subjectCode);
        bundle.putLong("add_time", homework.addTime);
        if (homework.isDo == 0) {
            bundle.putLong("end_time", homework.endTime);
        }
        bundle.putInt("has_done", homework.isDo);
        if (!TextUtils.isEmpty(homework.homeworkIcon)) {
            bundle.putString("activity_icon", homework.homeworkIcon);
        }
        fragment.showFragment((BaseSubFragment) Fragment.instantiate(fragment.getActivity(),
                (homework.isDo == 0 ? HomeworkRankFragment.class : HomeworkResultFragment.class).getName(), bundle));
    }

    /**
     * These static methods let code outside this class reach the private requestNextPage and
     * showNoMoreFooter.
     */
    static void loadNextPage(HomeworkListFragment fragment) {
        fragment.requestNextPage();
    }

    static void showNoMore(HomeworkListFragment fragment) {
        fragment.showNoMoreFooter();
    }

    /**
     * 页码重置为第一页
     */
    static int resetPageIndex(HomeworkListFragment fragment) {
        // Only pageIndex changes; the new value, 1, is also returned for the caller to use.
        fragment.pageIndex = 1;
        return 1;
    }

    /**
     * 设置作业概况的回调
     */
    public final void setCallback(UrlCallback callback) {
        // The callback only gets summaries from responses that arrive after it is set.
        this.callback = callback;
    }
}
