/*
 * Consumes every long press on a chat row by returning true, so Android delivers no click or
 * context menu after it.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;

final class MessageLongClickListener2 implements View.OnLongClickListener {
	
	MessageLongClickListener2(MessageItem adapter) {
		this.adapter = adapter;
	}

	@Override
	public final boolean onLongClick(View v) {
		return true;
	}

	final MessageItem adapter;
}
