/*
 * Shows the update prompt once an update is reported. Any existing update dialog is dismissed
 * first. A new one is built from the version description, with its buttons handled by
 * UpdateDialogListener. Nothing is shown while version info is null.
 */
package com.cyvorio.wb.student;

import com.cyvorio.wb.student.modules.common2.DialogUtil;

final class ShowUpdateDialogRunnable implements Runnable {
	final UpdateListener listener;

	ShowUpdateDialogRunnable(UpdateListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		MainActivity activity = this.listener.activity;
		if ((activity.updateDialog != null)
				&& (activity.updateDialog.isShowing())) {
			activity.updateDialog.dismiss();
		}
		if (activity.updateService.getVersionInfo() != null) {
			activity.updateDialog = DialogUtil
					.createDialog(activity,
							"\u66f4\u65b0",
							"\u4e0b\u8f7d\u5b89\u88c5",
							"\u53d6\u6d88",
							activity.updateService.getVersionInfo().description.replace(
									"\\n", "\n"),
							new UpdateDialogListener(activity));
			// update type 2 is a forced update that cannot be dismissed
			if (2 == activity.updateService.getVersionInfo().updateType) {
				activity.updateDialog.getWindow().getDecorView()
						.setOnTouchListener(null);
				activity.updateDialog.setCancelable(false);
			}
			activity.updateDialog.show();
		}
	}
}
