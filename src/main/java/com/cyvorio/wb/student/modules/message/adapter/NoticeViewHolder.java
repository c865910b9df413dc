/*
 * Caches the name, status, content, time, icon and side-image views of one notice row, together
 * with its clickable container.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class NoticeViewHolder {
    TextView  nameText;
    TextView  statusText;
    TextView  contentText;
    TextView  timeText;
    ImageView iconImage;
    View container;
    ImageView  leftImage;
    ImageView  rightImage;
}
