/*
 * Shows the logged-in account and its class count, and opens a sub page for each menu row. refresh
 * rebuilds the display on resume and on broadcasts about user or class changes. Each refresh also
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
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.base.image.CircleDisplayer;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.database.entity.UserItem;
import com.cyvorio.wb.student.base.database.table.ClassTable;
import com.cyvorio.wb.student.modules.common2.AccountHelper;
import com.cyvorio.wb.student.modules.common2.FragmentWidgets;
import com.cyvorio.wb.student.modules.profile.AboutFragment;
import com.cyvorio.wb.student.modules.profile.ClassListFragment;
import com.cyvorio.wb.student.modules.profile.FaqFragment;
import com.cyvorio.wb.student.modules.profile.FeedBackFragment;
import com.cyvorio.wb.student.modules.profile.SettingFragment;

/**
 * The profile tab: the account's avatar, name, school and class count, and the rows that open
 * settings (profile_setting), my classes (profile_myclass), help and customer service
 * (profile_services), about (about_feedback_layout) and suggestions (profile_recommend, 意见建议).
 */
public class MainProfileFragment extends BaseUIFragment implements View.OnClickListener {
	private ImageView userIcon;
	private TextView userName;
	private TextView school;
	private TextView classCount;
	/**
	 * Lives with the fragment: registered in onCreate, unregistered in onDestroy.
	 */
	private BroadcastReceiver infoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			refresh();
		}
	};

	@Override
	public void onCreateImpl(Bundle bundle) {
		super.onCreateImpl(bundle);
		setSlideable(false);
		IntentFilter filter = new IntentFilter("com.cyvorio.rc.action_userinfochange");
		// One receiver handles both actions, since refresh redraws both the account fields and the
		// class count.
		filter.addAction("com.cyvorio.rc.action_classinfochange");
		BroadcastUtils.registerReceiver(infoReceiver, filter);
	}

	@Override
	public View onCreateViewImpl(Bundle bundle) {
		getTitleBar().setTitle("我");
		((FragmentWidgets) getUIFragmentHelper()).getTitleBar().hideBackButton();
		View view = View.inflate(getActivity(), R.layout.layout_profile, null);
		userIcon = (ImageView) view.findViewById(R.id.profile_usericon);
		userName = (TextView) view.findViewById(R.id.profile_username);
		school = (TextView) view.findViewById(R.id.profile_school);
		classCount = (TextView) view.findViewById(R.id.tvProfileClassCount);
		// All five rows share this fragment as their listener; onClick tells them apart by id.
		int[] rows = { R.id.profile_setting, R.id.profile_myclass, R.id.profile_services, R.id.about_feedback_layout,
				R.id.profile_recommend };
		for (int row : rows) {
			view.findViewById(row).setOnClickListener(this);
		}
		return view;
	}

	@Override
	public void onResumeImpl() {
		super.onResumeImpl();
		refresh();
	}

	@Override
	public void onDestroyImpl() {
		super.onDestroyImpl();
		BroadcastUtils.unregisterReceiver(infoReceiver);
	}

	/** Shows the account and class count again and updates the main screen's badges. */
	public void refresh() {
		UserItem user = AccountHelper.getCurrentAccount();
		// Returns before the view exists or when no account is stored, leaving the last shown
		// values in place.
		if (userName == null || user == null) {
			return;
		}
		userName.setText(user.userName);
		school.setText(user.school);
		// The avatar goes through a circle displayer, with the default head drawable passed in.
		ImageLoader.display(user.headPhoto, userIcon, R.drawable.bt_default_head, new CircleDisplayer());
		ClassTable table = (ClassTable) DatabaseManager.getInstance().getTable(ClassTable.class);
		// The count is the number of rows in the local class table, so it follows what the
		// homework tab last saved.
		classCount.setText(String.valueOf(table.query(null, null, null).size()));
		if (getParentUIFragment() instanceof MainFragment) {
			((MainFragment) getParentUIFragment()).updateBadges();
		}
	}

	@Override
	public void onClick(View v) {
		Class page;
		switch (v.getId()) {
		case R.id.profile_setting:
			page = SettingFragment.class;
			break;
		case R.id.profile_myclass:
			page = ClassListFragment.class;
			break;
		case R.id.profile_services:
			page = FaqFragment.class;
			break;
		case R.id.about_feedback_layout:
			page = AboutFragment.class;
			break;
		// profile_recommend lands here, and so does any id not matched above; both open the
		// feedback page.
		default:
			page = FeedBackFragment.class;
			break;
		}
		// Every target is made by class name with no arguments and cast to BaseSubFragment.
		showFragment((BaseSubFragment) Fragment.instantiate(getActivity(), page.getName()));
	}
}
