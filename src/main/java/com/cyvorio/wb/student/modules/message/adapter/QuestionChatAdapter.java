/*
 * Renders one question-assignment chat message as a single list row. The question type, subject,
 * number and assignment time come from integer attributes of the message, and EducationLabels maps
 * type and subject to labels. A date header appears for the first row, or when the message is not
 * close in time to the previous message of the session's conversation. The session's avatar URL
 * fills the avatar, and tapping the whole row passes the message to a QuestionClickListener, which
 * also uses readIntAttribute.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.util.DateUtils;
import com.solsabex.framework.app.adapter.SingleItemAdapter;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.database.entity.SyncTask;
import com.cyvorio.wb.student.modules.common2.DateFormatUtils;
import com.cyvorio.wb.student.modules.common2.EducationLabels;
import com.cyvorio.base.image.CircleDisplayer;

import java.util.Date;

public final class QuestionChatAdapter extends SingleItemAdapter {
	private SyncTask sessionItem;
	/**
	 * Package-visible so the click listener can show the preview fragment through it.
	 */
	BaseSubFragment parentFragment;
	/**
	 * Conversation index fixed at construction. The date-header check uses it instead of getView's
	 * position.
	 */
	private int position;
	private EMConversation conversation;

	public QuestionChatAdapter(Context context, BaseAdapter adapter,
			int orientation, EMMessage data, SyncTask item,
			BaseSubFragment fragment, int position) {
		super(context, adapter, orientation, data);
		sessionItem = item;
		this.parentFragment = fragment;
		this.position = position;
		conversation = EMChatManager.getInstance().getConversation(
				item.taskId);
	}

    // Reads an attribute sent either as an int or as a numeric string; 0 when missing or invalid
    static int readIntAttribute(EMMessage message, String key) {
        int value = 0;

        try {
            // When the attribute holds a string such as "42", getIntAttribute throws and the
            // string is parsed to 42. Anything unparseable keeps the result at 0.
            value = message.getIntAttribute(key, 0);
        } catch (Exception e) {
            try {
                value = Integer.parseInt(message.getStringAttribute(key, "0"));
            } catch (Exception ignored) {
            }
        }

        return value;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	
		QuestionViewHolder holder;
		// Views are inflated and cached only for new rows. Recycled rows take the holder from the
		// tag.
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.layout_chatlist_question_item, null);
			holder = new QuestionViewHolder(this);
			holder.avatar = (ImageView) convertView.findViewById(R.id.iv_userhead);
			holder.typeText = (TextView) convertView.findViewById(R.id.chatlist_item_question_type);
			holder.numberText = (TextView) convertView.findViewById(R.id.chatlist_item_question_no);
			holder.timeText = (TextView) convertView.findViewById(R.id.chatlist_item_question_time);
			holder.subjectText = (TextView) convertView.findViewById(R.id.chatlist_item_question_subject);
			convertView.setTag(holder);
		}else{
			holder = (QuestionViewHolder) convertView.getTag();
		}

		EMMessage localEMMessage = (EMMessage) getItem(position);
		
		readIntAttribute(localEMMessage, "currentTime");
		
		holder.typeText.setText(EducationLabels.getQuestionTypeName(readIntAttribute(localEMMessage, "questionType")));
		holder.subjectText.setText(EducationLabels.getSubjectName(readIntAttribute(localEMMessage, "subjectCode")));
		// A question number of 7 displays as No.7, and a missing one shows as No.0.
		holder.numberText.setText("No."+readIntAttribute(localEMMessage, "questionNo"));
		
		// Widened to long for formatTime; because it is read as an int, the stored value is
		// limited to the int range.
		long l = readIntAttribute(localEMMessage, "startTime");
		holder.timeText.setText("布置时间："+DateFormatUtils.formatTime(l));

		
		TextView tv_time = (TextView) convertView.findViewById(R.id.timestamp);
		if (this.position == 0) {
			tv_time.setText(DateFormatUtils.formatDate(new Date(
					localEMMessage.getMsgTime())));
			tv_time.setVisibility(View.VISIBLE);
		} else {
			// With no conversation there is nothing to compare against, so the header is shown.
			if ((this.conversation != null)
					&& (DateUtils.isCloseEnough(localEMMessage.getMsgTime(),
							this.conversation.getMessage(this.position - 1)
									.getMsgTime()))) {
				tv_time.setVisibility(View.GONE);
			} else {
				tv_time.setText(DateFormatUtils.formatDate(new Date(
						localEMMessage.getMsgTime())));
				tv_time.setVisibility(View.VISIBLE);
			}
		}

		ImageLoader.getInstance().display(this.sessionItem.url,
				holder.avatar, R.drawable.default_msg_headphoto,
				new CircleDisplayer());
		// The listener goes on the whole row and captures this bind's message, so a recycled row
		// opens the question it now shows.
		convertView
				.setOnClickListener(new QuestionClickListener(this, localEMMessage));
		return convertView;
	}


}
