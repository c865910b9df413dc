/*
 * Caches the views of one chat message row, so MessageItem and the progress and send updaters can
 * change them without looking them up again.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ChatViewHolder {
	TextView timeText;
	ImageView avatar;
	ImageView sendFailIcon;
	LinearLayout leftLayout;
	TextView contentText;
	LinearLayout rightLayout;
	TextView nameText;
	TextView subText;
	ImageView imageView;
	TextView locationText;
	TextView sizeText;
	TextView lengthText;
	ProgressBar progressBar;
	ImageView disabledIcon;
	TextView durationText;
	View rootView;
	ImageView statusIcon;
	/**
	 * 发送消息的进度提示
	 */
	TextView progressText;
}
