/*
 * Click handler for the login-conflict dialog: every button only dismisses it, because
 * syncBackStack has already requested logout before showing the dialog.
 */
package com.cyvorio.wb.student;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.OnDialogItemClickListener;

final class LoginConflictDialogListener implements OnDialogItemClickListener {
	final MainActivity activity;

	LoginConflictDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(Dialog dialog, int which) {
		dialog.dismiss();
	}
}
