/*
 * Acts on the resend dialog choice: index 0 resets the message status to CREATE and refreshes the
 * wrapped list adapter so the row is bound again. Every choice closes the dialog.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.app.Dialog;

import com.easemob.chat.EMMessage;
import com.cyvorio.wb.student.modules.common2.OnDialogItemClickListener;

final class ResendDialogListener implements OnDialogItemClickListener {

	ResendDialogListener(ResendClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onItemSelected(Dialog dialog, int index) {
		switch (index) {
		case 0:
			listener.message.status = EMMessage.Status.CREATE;
			listener.holder.getWrappedAdapter().notifyDataSetChanged();
			break;
		}

		dialog.dismiss();
	}

	final ResendClickListener listener;
}
