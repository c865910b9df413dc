/*
 * Shows a class summary as two swipeable pages, the homework list and a web page, with two tabs
 * kept in step with the pager in both directions. The list fragment reports URLs through a
 * callback, and these are loaded into the web page. Separately, it fetches the class's
 * wrong-answer count in onProcess and shows it in onGet as a hint on the title bar. A receiver,
 * registered in onCreateImpl and unregistered in onDestroyImpl, reloads that count after a
 * homework commit or a question collect. classItem comes from the arguments and must be set before
 * the view is built or a request runs.
 */
package com.cyvorio.wb.student.modules.homework;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.solsabex.framework.app.adapter.SimplePagerAdapter;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.data.DataResult;
import com.solsabex.framework.network.NetRequester;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.bean.CountInfo;
import com.cyvorio.wb.student.base.database.entity.ClassItem;
import com.cyvorio.wb.student.base.api.StudentUrls;
import com.cyvorio.wb.student.modules.common.WebFragment;
import com.cyvorio.wb.student.modules.common2.EducationLabels;
import com.cyvorio.wb.student.modules.common2.FragmentWidgets;

import java.util.ArrayList;
import java.util.List;

public class HomeworkSummaryFragment extends BaseUIFragment {

    private View tabResult;
    private View tabKnowmap;
    ViewPager viewPager;
    ClassItem classItem;
    WebFragment webFragment;
    /**
     * -1 until the first tab is selected.
     */
    private int selectedTab = -1;

    private ViewPager.OnPageChangeListener pageChangeListener = new HomeworkSummaryPageChangeListener(this);

    /**
     * Static entry point used by the page-change listener to reach the private selectTab.
     */
    static void updateTabSelection(HomeworkSummaryFragment fragment, int index) {
        fragment.selectTab(index);
    }

    /**
     * 标识符选中，同时选中下面的一个tab。
     *
     * @param index 0：班级结果。 1：班级知识图谱。
     */
    private void selectTab(int index) {
        // The index is stored even when it matches neither tab, and in that case both tabs keep
        // their current state.
        selectedTab = index;
        switch(index) {
            case 0:
                tabResult.setSelected(true);
                tabKnowmap.setSelected(false);
                break;
            case 1:
                tabKnowmap.setSelected(true);
                tabResult.setSelected(false);
                break;
            default:
                break;
        }
    }

    private View.OnClickListener tabClickListener = new HomeworkSummaryTabClickListener(this);

    @Override
    public DataResult onProcess(int what, int type, Object... params) {
        // what, type and params are ignored; the request depends only on classItem, which is set
        // in onCreateImpl.
        String url = StudentUrls.getErrorAnswerCountUrl(classItem.classId);
        NetRequester requester = new NetRequester();
        DataResult dataResult = requester.request(url, new CountInfo(), -1L);
        return dataResult;
    }

    @Override
    public void onGet(int what, int type, DataResult result) {
        super.onGet(what, type, result);
        // A count of 0 or less hides the hint. A count of 3 shows 3.
        if(((CountInfo) result).count <= 0) {
            ((FragmentWidgets) getUIFragmentHelper()).getTitleBar().hideRightHint();
        } else {
            ((FragmentWidgets) getUIFragmentHelper()).getTitleBar().setRightHintCount(((CountInfo) result).count);
        }
    }

    /**
     * 监听作业提交成功和题目收藏的广播
     */
    private BroadcastReceiver summaryReceiver = new HomeworkSummaryReceiver(this);

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        initTitleBar();
        // Must be read before onViewCreatedImpl, which uses subjectCode and className for the
        // title.
        this.classItem = (ClassItem) getArguments().getSerializable("classItem");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_COMMIT_SUCCESS");
        intentFilter.addAction("com.cyvorio.wb.student.ACTION_DO_QUESTION_COLLECT");
        // Both actions go to one receiver, and each of them reloads the count.
        BroadcastUtils.registerReceiver(summaryReceiver, intentFilter);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.layout_homework_summary, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        getTitleBar().setTitle(EducationLabels.getSubjectName(classItem.subjectCode) + " " + classItem.className);
        ((FragmentWidgets) getUIFragmentHelper()).getTitleBar().setMenuIcon(R.drawable.problem_btn_bg,
                new HomeworkSummaryProblemSetClickListener(this));

        tabResult = view.findViewById(R.id.tab_result);
        tabKnowmap = view.findViewById(R.id.tab_knowmap);
        tabResult.setOnClickListener(tabClickListener);
        tabKnowmap.setOnClickListener(tabClickListener);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager_work_list);
        viewPager.setOnPageChangeListener(pageChangeListener);
        SimplePagerAdapter simplePagerAdapter = new SimplePagerAdapter(getChildFragmentManager());

        List<Fragment> fragmentList = new ArrayList<Fragment>();
        Bundle bundle = new Bundle();
        // The web page starts with empty arguments; its URL arrives later through the list
        // fragment's callback.
        webFragment = (WebFragment) Fragment.instantiate(getActivity(), WebFragment.class.getName(), bundle);

        // The list page gets this fragment's own arguments, including the classItem.
        HomeworkListFragment homeworkListFragment = (HomeworkListFragment) Fragment.instantiate(getActivity(), HomeworkListFragment.class.getName(), getArguments());
        homeworkListFragment.attach(getNavigationParent(), null);
        homeworkListFragment.setCallback(new HomeworkSummaryUrlCallback(this));
        fragmentList.add(homeworkListFragment);
        fragmentList.add(webFragment);
        // Page order matters: index 0 is the list and index 1 is the web page, matching selectTab
        // and the tab click listener.
        simplePagerAdapter.setFragments(fragmentList);
        viewPager.setAdapter(simplePagerAdapter);
        viewPager.setCurrentItem(0);
        // Marks the result tab directly so the tabs match page 0 from the start.
        selectTab(0);
        // Starts the first wrong-answer count request.
        loadData(0, 0);
    }

    /**
     * On failure nothing changes, so the title bar hint keeps its previous state.
     */
    @Override
    public void onFail(int what, int type, DataResult result) {

    }

    @Override
    public void onPreAction(int what, int type) {

    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // Pairs with the registration in onCreateImpl so the receiver does not outlive the
        // fragment.
        BroadcastUtils.unregisterReceiver(summaryReceiver);
    }
}
