/*
 * Long-click handler that shows a list dialog of message options built from the given items, with
 * MessageMenuClickListener acting on the chosen item.
 */
package com.cyvorio.wb.student.modules.message.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.cyvorio.wb.student.modules.common2.DialogUtil;
import com.cyvorio.wb.student.modules.message.adapter.MessageListAdapter;

import java.util.List;

/**
 * 长按消息监听器，弹出消息选项对话框
 * */
public final class MessageLongClickListener implements
		android.view.View.OnLongClickListener {

	final List items;

	Dialog dialog = null;

	Context context = null;

	MessageListAdapter adapter;

	EMMessage message;

	public MessageLongClickListener(Context context,
			MessageListAdapter adapter, EMMessage message, List items) {
		this.context = context;
		this.adapter = adapter;
		this.message = message;
		this.items = items;
	}

	@Override
	public final boolean onLongClick(View view) {
		// The dialog is kept in a field so the menu listener can dismiss it; a new one is built on
		// every long press.
		dialog = DialogUtil.createListDialog(context, "选项", items,
				new MessageMenuClickListener(this));
		dialog.show();
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}
}
