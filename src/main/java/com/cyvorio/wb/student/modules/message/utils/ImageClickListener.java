/*
 * Click handler for a chat image thumbnail. It sends a read receipt for a received message not yet
 * acknowledged, then gathers the conversation's image messages into a preview list and opens
 * ImagePreviewEditFragment at the clicked image. The message, local path, hosting fragment and
 * conversation id all come from the ImageLoadTask that attached it.
 */
package com.cyvorio.wb.student.modules.message.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.ImageMessageBody;
import com.cyvorio.wb.student.modules.dowork.ImagePreviewEditFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片点击监听器
 * 
 * */
final class ImageClickListener implements android.view.View.OnClickListener {

	final ImageLoadTask task;

	ImageClickListener(ImageLoadTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(View view) {
		// 没有本地路径时不处理
		if (task.localPath == null) {
			return;
		}

		// ACK
		if (task.message != null && task.message.direct == Direct.RECEIVE
				&& !task.message.isAcked) {
			// The flag is set before the ack call, so an ack that throws is not sent again by a
			// later click.
			task.message.isAcked = true;
			try {
				EMChatManager.getInstance().ackMessageRead(
						task.message.getFrom(), task.message.getMsgId());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Without a hosting fragment the click only acknowledges the message.
		if (task.fragment != null) {
			// 获取所有的聊天记录合集

			List<EMMessage> messages = EMChatManager.getInstance()
					.getConversation(task.callback.taskId).getAllMessages();

			// 需要预览的图片路径列表
			List<String> lstUrl = new ArrayList<String>();
			int index = 0;

			for (int i = 0; i < messages.size(); i++) {
				EMMessage emMessage = messages.get(i);
				if (emMessage.getType() == EMMessage.Type.IMAGE) {
					ImageMessageBody body = (ImageMessageBody) emMessage
							.getBody();
					// 获取图片本地路径
					if (emMessage.direct == EMMessage.Direct.RECEIVE) {
						// A received image is listed only once its local URL is set, yet the entry
						// uses the cache path derived from the remote URL, falling back to the
						// remote URL itself when that file is absent.
						if (body.getLocalUrl() != null) {
							String remoteUrl = body.getRemoteUrl();
							
								String imagePath = ImagePathUtils
										.getImagePath2(remoteUrl);
								if (new File(imagePath).exists()) {
									lstUrl.add("file://" + imagePath);
								} else {
									lstUrl.add(remoteUrl);
								}
								if (task.message.equals(emMessage)) {
									index = lstUrl.size() - 1;
								}
							
						}
					} else {
						// Sent images are listed only when their local file exists, so a sent
						// image with a missing file can never be the start index.
						if (body.getLocalUrl() != null) {
							if (new File(body.getLocalUrl()).exists()) {
								lstUrl.add("file://" + body.getLocalUrl());
								if (task.message.equals(emMessage)) {
									index = lstUrl.size() - 1;
								}
							}
						}
					}
				}
			}

			Bundle args = new Bundle();
			// The cast holds because lstUrl was created as an ArrayList.
			args.putStringArrayList("list", (ArrayList<String>) lstUrl);
			args.putInt("index", index);
			args.putBoolean("showPreview", true);

			ImagePreviewEditFragment preViewEditFragment = (ImagePreviewEditFragment) Fragment
					.instantiate(task.fragment.getActivity(),
							ImagePreviewEditFragment.class.getName(), args);

			// 打开图片预览
			task.fragment.showFragment(preViewEditFragment);
		}
	}
}
