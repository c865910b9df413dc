/*
 * Caches the avatar and text views of a question row so that recycled rows rebind without view
 * lookups.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class QuestionViewHolder {
    public ImageView avatar;
    public TextView  typeText;
    public TextView  numberText;
    public TextView  timeText;
    public TextView  subjectText;
    /**
     * Adapter that created the holder.
     */
    final QuestionChatAdapter owner;

    QuestionViewHolder(final QuestionChatAdapter paramAdapter) {
    	this.owner = paramAdapter;
    }
}
