/*
 * Acts on a choice in the long-press message menu by item kind: kind 0 copies the message text to
 * the clipboard and kind 1 deletes the message and reloads the list.
 */
package com.cyvorio.wb.student.modules.message.utils;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chat.TextMessageBody;
import com.cyvorio.wb.student.modules.common2.CommonListItem;

/**
 * 消息选项列表的点击事件：复制或删除消息
 */
final class MessageMenuClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final MessageLongClickListener owner;

	MessageMenuClickListener(MessageLongClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view,
			int position, long longId) {
		// position indexes the same items list the dialog was built from.
		CommonListItem item = (CommonListItem) owner.items.get(position);
		// Any other kind does nothing except close the dialog.
		switch (item.kind) {
		case 0:
			ClipboardManager clip = (ClipboardManager) owner.context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			// Kind 0 expects a text body; any other body type makes this cast throw.
			clip.setText(((TextMessageBody) owner.message.getBody())
					.getMessage());
			break;
		case 1:
			owner.adapter.getConversation2().removeMessage(
					owner.message.getMsgId());
			// Reloading after the removal keeps the list from still showing the deleted message.
			owner.adapter.loadMessages();
			break;
		}

		// 关闭对话框
		if (owner.dialog != null && owner.dialog.isShowing())
			owner.dialog.dismiss();
	}
}
