/*
 * Loads a class's wrong-question catalog and shows it as favored-versus-total counts on a ring
 * plus a two-tab pager of collected and ignored items. onViewCreatedImpl builds both page views
 * and starts request 0. onGet then stores the CollectInfo, fills the counts, attaches the pager
 * adapter and only then starts request 10, whose count drives the title-bar button. A broadcast
 * receiver reruns request 0, and tab clicks and swipes both end in showCategory.
 */
package com.cyvorio.wb.student.modules.collect;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.data.DataResult;
import com.solsabex.framework.network.NetRequester;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.api.StudentUrls;
import com.cyvorio.wb.student.base.bean.CollectInfo;
import com.cyvorio.wb.student.base.bean.CountInfo;
import com.cyvorio.wb.student.modules.common2.EducationLabels;
import com.cyvorio.wb.student.modules.common2.EventTracker;
import com.cyvorio.wb.student.modules.common2.FragmentWidgets;
import com.cyvorio.wb.student.widgets.SingleRingProgress;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题本
 * 
 */
public class ProblemSetFragment extends BaseUIFragment implements
		View.OnClickListener {
	/**
	 * Read from the arguments in onCreateImpl; used in the request URLs and passed on to the
	 * detail screens.
	 */
	String classId;
	int subjectCode;

	/**
	 * Set only when request 0 finishes; the pager adapter and showCategory read it, so neither may
	 * run before then.
	 */
	CollectInfo collectSet;

	private TextView favorNumText;
	private TextView totalNumText;
	private SingleRingProgress progressRing;
	private ViewPager problemPager;
	private TextView favorTab;
	private TextView ignoreTab;

	/**
	 * Two prebuilt page views, index 0 for collected and 1 for ignored, reused by
	 * ProblemPagerAdapter instead of inflating a view per page.
	 */
	List pagerViews = new ArrayList(2);
	boolean showingFavor = true;
	String detailTitle;
	private ArrayList favorList = new ArrayList();
	private ArrayList ignoreList = new ArrayList();

	@Override
	public DataResult onProcess(int what, int source, Object... args) {
		// Runs the request matching what: 0 fetches the catalog and 10 the new-question count; any
		// other code returns null.
		DataResult dr = null;
		switch (what) {
		case 0:
			dr = (new NetRequester()).request(
					StudentUrls.getErrorAnswerCatalogUrl(classId),
					new CollectInfo(), -1L);
			break;
		case 10:
			dr = (new NetRequester()).request(
					StudentUrls.getErrorAnswerCountUrl(classId), new CountInfo(), -1L);
			break;
		default:
			break;
		}
		return dr;
	}

	@Override
	public void onPreAction(int what, int source) {
		switch (what) {
		case 0:
			getLoadingView().showLoading("正在加载中...");
			break;
		default:
			break;
		}
	}

	private int favorCount;
	private int totalCount;

	void showCategory(boolean favor) {
		// Counts are recomputed from collectSet on every tab change, e.g. 8 collected and 12
		// uncollected give favorCount 8 and totalCount 20.
		favorCount = collectSet.collectCount;
		totalCount = collectSet.collectCount + collectSet.uncollectCount;
		showingFavor = favor;
		if (showingFavor) {
			favorTab.setSelected(true);
			ignoreTab.setSelected(false);
			detailTitle = "收藏";
		} else {
			favorTab.setSelected(false);
			ignoreTab.setSelected(true);
			detailTitle = "忽略";
		}
	}
	@Override
	public void onGet(int what, int source, DataResult data) {
		super.onGet(what, source, data);
		switch (what) {
		case 0:
			collectSet = (CollectInfo) data;
			showCategory(true);
			favorNumText.setText(favorCount + "");
			totalNumText.setText(totalCount + "");
			// Guarded ratio for the ring, e.g. 8 of 20 gives 0.4; an empty catalog shows 0 instead
			// of dividing by zero.
			progressRing.setProgress(totalCount == 0 ? 0f : (float) favorCount
					/ (float) totalCount);
			problemPager.setAdapter(new ProblemPagerAdapter(this));
			// The count request is chained after the catalog, so each reload also refreshes the
			// title-bar badge.
			loadData(10,0);
			break;
		case 10:
			int newCount= ((CountInfo)data).count;
			// A positive count shows a badge and zero hides it; the same count later decides
			// whether the new-question button opens a screen or a toast.
			if(newCount > 0){
				((FragmentWidgets) getUIFragmentHelper()).getTitleBar().setRightHintCount(newCount);
			}else{
				((FragmentWidgets) getUIFragmentHelper()).getTitleBar().hideRightHint();
			}
			((FragmentWidgets) getUIFragmentHelper()).getTitleBar().setMenuIcon(R.drawable.problem_new_btn_bg, new NewProblemClickListener(this,newCount));
		}
	}

	@Override
	public void onFail(int what, int source, DataResult data) {
		super.onFail(what, source, data);
	}

	/**
	 * Registered in onCreateImpl and unregistered in onDestroyImpl, so it reloads the catalog for
	 * the fragment's whole lifetime.
	 */
	private BroadcastReceiver collectReceiver = new FavoriteReceiver(this);
	
	@Override
	public void onCreateImpl(Bundle arg0) {
		super.onCreateImpl(arg0);
		setSlideable(true);
		subjectCode = getArguments().getInt("subject_code", 0);
		classId = getArguments().getString("class_id");
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.cyvorio.wb.student.ACTION_DO_QUESTION_COLLECT");
		BroadcastUtils.registerReceiver(collectReceiver, filter);
	}

	private ViewPager.OnPageChangeListener pageListener =new TabPageChangeListener(this);
	
	@Override
	public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
		super.onViewCreatedImpl(view, savedInstanceState);
		getTitleBar().setTitle(EducationLabels.getSubjectName(subjectCode) + "错题本");

		favorNumText = (TextView) view.findViewById(R.id.tv_problem_set_favor_num);
		totalNumText = (TextView) view.findViewById(R.id.tv_problem_set_total_num);
		progressRing = (SingleRingProgress) view.findViewById(R.id.problem_set_progress);
		problemPager=(ViewPager) view.findViewById(R.id.problem_set_view_pager);
		// Swipes select the tab through TabPageChangeListener, and tab clicks reach the same path
		// by setting the pager's page.
		problemPager.setOnPageChangeListener(pageListener);

		View pagerView1 = View.inflate(getActivity(),R.layout.layout_problem_pager_item,null);
		View pagerView2 = View.inflate(getActivity(), R.layout.layout_problem_pager_item,null);
		pagerViews.add(pagerView1);
		pagerViews.add(pagerView2);
		
		favorTab =(TextView) view.findViewById(R.id.problem_set_category_favor);
		favorTab.setOnClickListener(this);
		ignoreTab =(TextView) view.findViewById(R.id.problem_set_category_ignore);
		ignoreTab.setOnClickListener(this);
		
		// Starts on the collected tab before any data arrives; onGet reselects it once the catalog
		// loads.
		favorTab.setSelected(true);
		ignoreTab.setSelected(false);
		loadData(0,0);
	}
	
	@Override
	public View onCreateViewImpl(Bundle arg0) {
		return View.inflate(getActivity(), R.layout.layout_problem_set, null);
	}


	@Override
	public void onDestroyImpl() {
		super.onDestroyImpl();
		BroadcastUtils.unregisterReceiver(collectReceiver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.problem_set_category_favor:
			if(!showingFavor){
				problemPager.setCurrentItem(0);
			}
			EventTracker.trackEvent("t_class_wrong_collect",null);
			break;
		case R.id.problem_set_category_ignore:
			if(showingFavor){
				problemPager.setCurrentItem(1);
			}
			EventTracker.trackEvent("t_class_wrong_ignore",null);
			break;
		}
	}

}
