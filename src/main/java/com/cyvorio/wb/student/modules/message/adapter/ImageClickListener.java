/*
 * Handles a tap on a chat image. A received, not-yet-acknowledged one-to-one message is first
 * acknowledged as read, and the click is then forwarded to MessageItem.handleMessageClick if the
 * item has a fragment.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

final class ImageClickListener implements View.OnClickListener {

	ImageClickListener(MessageItem adapter, EMMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public final void onClick(View v) {
		System.err.println("image view on click");

		if (message != null && message.direct == EMMessage.Direct.RECEIVE && !message.isAcked
				&& message.getChatType() != EMMessage.ChatType.GroupChat) {
			try {
				EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
				// The flag is set only after ackMessageRead returns, so a thrown failure leaves it
				// false and the next tap tries the acknowledgement again.
				message.isAcked = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (adapter.fragment != null)
			MessageItem.handleMessageClick(adapter, message);
	}

	final MessageItem adapter;
	final EMMessage message;
}
