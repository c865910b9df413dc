/*
 * Caches the views of a homework-link row so that recycled rows are rebound without repeated view
 * lookups.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class HomeworkLinkViewHolder {
	public ImageView avatar;
	public TextView userIdText;
	public TextView timeText;
	public TextView titleText;
	public View container;
	public View layout;
	/**
	 * Adapter that created this holder.
	 */
	final HomeworkLinkAdapter owner;

	HomeworkLinkViewHolder(HomeworkLinkAdapter adapter) {
		owner = adapter;
	}
}
