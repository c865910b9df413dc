/*
 * Shows the app's about screen with the installed version and entry points for new features,
 * version checking, feedback and contributors. All four entries share one AboutClickListener. An
 * update check runs as soon as the view is built and reports back to an AboutVersionCallback.
 */
package com.cyvorio.wb.student.modules.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.VersionUtils;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.service.update.UpdateService;

public class AboutFragment extends BaseUIFragment {

	TextView versionNameText;
	private UpdateService updateManager;
	View newVersionDot;

	private View.OnClickListener clickListener = new AboutClickListener(this);

	void checkVersion(boolean forceFlag) {
		// forceFlag is passed through unchanged; the view setup below calls this with false.
		updateManager.checkUpdate(forceFlag, new AboutVersionCallback(this));
	}

	@Override
	public void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		setSlideable(true);

	}

	@Override
	public View onCreateViewImpl(Bundle savedInstanceState) {
		getTitleBar().setTitle("关于");
		View view = View.inflate(getActivity(), R.layout.layout_about, null);
		view.findViewById(R.id.about_new_feature).setOnClickListener(clickListener);
		view.findViewById(R.id.about_check_version).setOnClickListener(clickListener);
		view.findViewById(R.id.about_feedback).setOnClickListener(clickListener);
		view.findViewById(R.id.about_contributors).setOnClickListener(clickListener);

		TextView currentVersionNameText = (TextView) view.findViewById(R.id.tv_about_current_version);
		currentVersionNameText.setText(VersionUtils.getVersionName(getActivity()));

		this.versionNameText = ((TextView) view.findViewById(R.id.tv_about_version_name));
		this.newVersionDot = view.findViewById(R.id.iv_about_has_new_version);

		// Looked up by a custom service name. It must be assigned before checkVersion runs,
		// because that call uses it.
		updateManager = (UpdateService) getActivity().getSystemService("com.cyvorio.wb_update");
		checkVersion(false);

		// Both version texts start out showing the installed version name.
		versionNameText.setText(VersionUtils.getVersionName(getActivity()));
		return view;
	}
}
