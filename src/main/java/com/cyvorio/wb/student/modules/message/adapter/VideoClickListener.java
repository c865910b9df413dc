/*
 * Handles a tap on a video chat row. It acknowledges a received one-to-one message as read, then
 * starts ShowVideoActivity with the video body's local path, secret and remote path as extras.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VideoMessageBody;
import com.cyvorio.wb.student.modules.message.ShowVideoActivity;

final class VideoClickListener implements View.OnClickListener {

	VideoClickListener(MessageItem adapter, EMMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public final void onClick(View v) {
		System.err.println("video view is on click");
		if (message != null && message.direct == EMMessage.Direct.RECEIVE && !message.isAcked
				&& message.getChatType() != EMMessage.ChatType.GroupChat) {
			// The flag is set before the ack call, so unlike the image listener, a failed
			// acknowledgement is not retried on a later tap.
			message.isAcked = true;
			try {
				EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The cast assumes the body is a VideoMessageBody; any other body type throws
		// ClassCastException.
		VideoMessageBody videoBody = (VideoMessageBody) message.getBody();
		Intent intent = new Intent(adapter.context, ShowVideoActivity.class);
		intent.putExtra("localpath", videoBody.getLocalUrl());
		intent.putExtra("secret", videoBody.getSecret());
		intent.putExtra("remotepath", videoBody.getRemoteUrl());
		adapter.context.startActivity(intent);
	}

	final MessageItem adapter;
	final EMMessage message;
}
