/*
 * Caches the views of one MessageListAdapter2 row so getView can fill them through the view tag
 * instead of repeated lookups. getView assigns every view field when the row is first inflated.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class MessageViewHolder {
	MessageViewHolder(MessageListAdapter2 adapter) {
		this.adapter = adapter;
	}

	public TextView typeName;
	public TextView subtitle;
	public ImageView typeIcon;
	public View container;
	public View background;
	public TextView subject;
	public TextView time;
	public TextView teacherName;
	final MessageListAdapter2 adapter;
}
