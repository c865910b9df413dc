/*
 * Dialog item listener that closes the dialog it was called from, whatever item was selected.
 */
package com.cyvorio.wb.student.modules.message;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.OnDialogItemClickListener;

final class DialogDismissListener implements OnDialogItemClickListener {

	DialogDismissListener(EMChatFragment emchatfragment) {
		fragment = emchatfragment;
	}

	public final void onItemSelected(Dialog dialog, int i) {
		dialog.dismiss();
	}

	final EMChatFragment fragment;
}
