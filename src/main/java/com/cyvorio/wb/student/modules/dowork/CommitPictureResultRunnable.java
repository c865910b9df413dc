package com.cyvorio.wb.student.modules.dowork;

import java.util.HashMap;
import java.util.Map;

import com.cyvorio.wb.student.modules.common2.EventTracker;

/**
 * Runs after the picture upload: any failed upload shows the failure view, otherwise it posts the
 * homework.
 */
final class CommitPictureResultRunnable implements Runnable {
	final AnswerSheetFragment fragment;

	CommitPictureResultRunnable(AnswerSheetFragment fragmnet) {
		this.fragment = fragmnet;
	}

	@Override
	public final void run() {
		fragment.loadingDialog.dismiss();

		Map<String, String> map = new HashMap<String, String>();
		if (fragment.failedCount > 0) {
			fragment.showUploadFailedDialog();
			map.put("result", "fail");
		} else {
			fragment.loadDefaultData(0, 0);
			map.put("result", "success");
		}
		EventTracker.trackEvent("r_picture_commit", map);
	}
}
