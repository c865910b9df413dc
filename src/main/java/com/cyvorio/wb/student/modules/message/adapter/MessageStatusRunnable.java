/*
 * Refreshes a chat row after its send finishes. Video rows lose their percentage label, and a FAIL
 * status shows a send-failure toast. The list is then redrawn whatever the status.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.cyvorio.student.grammar.R;

final class MessageStatusRunnable implements Runnable {

	MessageStatusRunnable(MessageItem adapter, EMMessage message, ChatViewHolder holder) {
		this.adapter = adapter;
		this.message = message;
		this.holder = holder;
	}

	@Override
	public final void run() {
		if (message.getType() == EMMessage.Type.VIDEO)
			holder.progressText.setVisibility(View.GONE);
		// SUCCESS needs no extra step; it only reaches the shared refresh below.
		if (message.status == EMMessage.Status.SUCCESS)
			;
		else if (message.status == EMMessage.Status.FAIL) {
			Context ctx;
			ctx = adapter.context;
			Toast.makeText(ctx,
					ctx.getString(R.string.send_fail) + ctx.getString(R.string.connect_failuer_toast), 0).show();
		}
		adapter.notifyDataSetChanged();
	}

	final MessageItem adapter;
	final EMMessage message;
	final ChatViewHolder holder;
}
