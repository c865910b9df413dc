/*
 * Lists the student's classes from the local class table and keeps that table fresh. Stored rows
 * show at once, and a network load saves the server's class list into the table. The list is then
 * redrawn from the table, and again whenever a class-change broadcast arrives. Each redraw also
 * asks the main screen to recount its badges.
 */
package com.cyvorio.wb.student.modules.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.data.DataResult;
import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.network.NetRequester;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.wb.student.base.api.StudentUrls;
import com.cyvorio.wb.student.base.bean.ClassListResult;
import com.cyvorio.wb.student.base.database.entity.ClassItem;
import com.cyvorio.wb.student.base.database.table.ClassTable;
import com.cyvorio.wb.student.modules.common2.FragmentWidgets;
import com.cyvorio.wb.student.modules.homework.HomeworkSummaryFragment;
import com.cyvorio.wb.student.modules.profile.adapter.ClassListAdapter;

/**
 * The homework tab: the student's classes (stored in the class table); a class opens its
 * homework summary.
 */
public class MainHomeworkFragment extends BaseUIFragment implements AdapterView.OnItemClickListener {
	private ClassListAdapter adapter;
	/**
	 * Created with the fragment and kept for its whole life, not just the view's.
	 */
	private BroadcastReceiver classReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			showClasses();
		}
	};

	@Override
	public void onCreateImpl(Bundle bundle) {
		super.onCreateImpl(bundle);
		setSlideable(false);
		// Registered in onCreate and removed in onDestroy, so broadcasts that arrive while there
		// is no view reach showClasses, which returns early.
		BroadcastUtils.registerReceiver(classReceiver, new IntentFilter("com.cyvorio.rc.action_classinfochange"));
	}

	@Override
	public void onDestroyImpl() {
		super.onDestroyImpl();
		BroadcastUtils.unregisterReceiver(classReceiver);
	}

	@Override
	public View onCreateViewImpl(Bundle bundle) {
		getTitleBar().setTitle("作业");
		((FragmentWidgets) getUIFragmentHelper()).getTitleBar().hideBackButton();
		ListView listView = new ListView(getActivity());
		adapter = new ClassListAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		showClasses();
		// Cached classes show first; the request then runs through the framework's onProcess, and
		// onGet or onFail.
		loadDefaultData(1);
		return listView;
	}

	/** Shows the stored classes and updates the main screen's badges. */
	private void showClasses() {
		// Null before the view is built.
		if (adapter == null) {
			return;
		}
		ClassTable table = (ClassTable) DatabaseManager.getInstance().getTable(ClassTable.class);
		// A query with no filters returns every stored class.
		adapter.setItems(table.query(null, null, null));
		if (getParentUIFragment() instanceof MainFragment) {
			((MainFragment) getParentUIFragment()).updateBadges();
		}
	}

	@Override
	public DataResult onProcess(int action, int page, Object... args) {
		// Only an available result overwrites the table, so a failed request leaves the stored
		// classes untouched.
		ClassListResult result = (ClassListResult) NetRequester.request(StudentUrls.getClassListUrl(), new ClassListResult(), 0L);
		if (result.isAvailable()) {
			((ClassTable) DatabaseManager.getInstance().getTable(ClassTable.class)).saveClasses(result.classes);
		}
		return result;
	}

	@Override
	public void onGet(int action, int page, DataResult result) {
		super.onGet(action, page, result);
		// Reads the table again instead of the result, so the screen shows what was saved.
		showClasses();
	}

	@Override
	public void onFail(int action, int page, DataResult result) {
		// With no rows yet, the framework's failure handling is used; with cached rows, those stay
		// on screen.
		if (adapter.getCount() == 0) {
			super.onFail(action, page, result);
		} else {
			showContent();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// The summary page gets the class under the "classItem" key.
		bundle.putSerializable("classItem", (ClassItem) adapter.getItem(position));
		showFragment((HomeworkSummaryFragment) Fragment.instantiate(getActivity(), HomeworkSummaryFragment.class.getName(), bundle));
	}
}
