/*
 * Opens a resend confirmation dialog for a message, with buttons labelled "确定" (confirm) and "取消"
 * (cancel). The choice is handled by ResendDialogListener, which reads this listener's message and
 * item.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.modules.common2.DialogUtil;

final class ResendClickListener implements View.OnClickListener {

	ResendClickListener(MessageItem holder, EMMessage message) {
		this.holder = holder;
		this.message = message;
	}

	@Override
	public final void onClick(View v) {
		DialogUtil.createDialog(holder.context, holder.context.getString(R.string.resend), "确定", "取消",
				holder.context.getString(R.string.confirm_resend), new ResendDialogListener(this)).show();
	}

	final EMMessage message;
	final MessageItem holder;
}
