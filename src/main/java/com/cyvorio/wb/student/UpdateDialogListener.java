/*
 * Handles the update dialog buttons. Button 0 starts an ApkDownloadTask that reports to
 * MainActivity's download listener, saves the file under external storage and shows a toast; any
 * other button only closes the dialog. For a type 2 update the activity finishes in both branches.
 */
package com.cyvorio.wb.student;

import android.app.Dialog;
import android.os.Environment;
import android.widget.Toast;

import com.cyvorio.wb.student.modules.common2.ApkDownloadTask;
import com.cyvorio.wb.student.modules.common2.OnDialogItemClickListener;

import java.io.File;

final class UpdateDialogListener implements OnDialogItemClickListener {
	final MainActivity activity;

	UpdateDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(Dialog dialog, int which) {
		if (which == 0) {
			if (activity.updateService != null) {
				ApkDownloadTask downloadTask = new ApkDownloadTask();
				downloadTask.setCallback(activity.downloadListener);
				// Wrapping in File and keeping only getName drops any directory part, so a version
				// of 2/1.0 saves as 1.0.apk directly under external storage.
				File apkFile = new File(Environment
						.getExternalStorageDirectory(),
						new File(activity.updateService.getVersionInfo().version
								+ ".apk").getName());
				downloadTask.execute(new String[] {
						activity.updateService.getVersionInfo().downloadUrl,
						apkFile.getAbsolutePath() });
				if (2 == activity.updateService.getVersionInfo().updateType) {
					activity.finish();
				}
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				Toast.makeText(activity, "正在下载新版本，请稍候！", Toast.LENGTH_SHORT).show();
			}
		} else {
			if (2 == activity.updateService.getVersionInfo().updateType) {
				activity.finish();
			}
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}
}
