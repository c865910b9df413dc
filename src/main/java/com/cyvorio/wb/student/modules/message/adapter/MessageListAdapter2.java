/*
 * Renders one notification-style message row. getView inflates the row layout or reuses it with a
 * MessageViewHolder cached in the view tag, reads the message type and extra attributes, and fills
 * the label, icon, background, time, subject and teacher name. The conversation is looked up once
 * from the session's taskId and is used only to compare this message's time with the one before
 * it, which decides whether the date header shows.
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
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.database.entity.SyncTask;
import com.cyvorio.wb.student.modules.common2.DateFormatUtils;
import com.cyvorio.wb.student.modules.common2.EducationLabels;
import com.cyvorio.wb.student.modules.message.utils.MessageExtraUtils;

import java.util.Date;

/**
 *         消息列表的消息item
 */
public final class MessageListAdapter2 extends SingleItemAdapter {
	/**
	 * The session whose taskId names the conversation; a non-null session also turns on the
	 * teacher name line.
	 */
	private SyncTask chatSession;
	private BaseSubFragment fragment;
	/**
	 * The index of this message in the conversation, fixed at construction; the timestamp logic
	 * uses it, not getView's position argument.
	 */
	private int messageIndex;
	private EMConversation conversation;


	public MessageListAdapter2(Context context, BaseAdapter adapter, int viewType, 
			EMMessage message, SyncTask chatSession, BaseSubFragment fragment, int position) {
		super(context, adapter, viewType, message);
		
		this.chatSession = chatSession;
		this.fragment = fragment;
		messageIndex = position;
		// chatSession must be non-null here, since taskId is read from it directly.
		conversation = EMChatManager.getInstance().getConversation(chatSession.taskId);
	}

	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder;
		// A fresh row inflates the layout and stores its views in a holder tag; a recycled row
		// reuses that holder, so findViewById runs once per inflated view.
		if(convertView == null){
			convertView = View.inflate(context, R.layout.layout_chatlist_item_like, null);
			holder = new MessageViewHolder(this);
			holder.background = convertView.findViewById(R.id.chatlist_item_bg);
			holder.typeIcon = (ImageView) convertView.findViewById(R.id.chatlist_item_type_hint);
			holder.typeName = (TextView) convertView.findViewById(R.id.chatlist_item_type_name);
			holder.subtitle = (TextView) convertView.findViewById(R.id.chatlist_item_subtitle);
			holder.subject = (TextView) convertView.findViewById(R.id.chatlist_item_subject);
			holder.time = (TextView) convertView.findViewById(R.id.chatlist_item_time);
			holder.teacherName = (TextView) convertView.findViewById(R.id.chatlist_item_teachername);
			holder.container = convertView.findViewById(R.id.chatlist_item_container);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}
		EMMessage message = (EMMessage) getItem(position);
		int type = MessageExtraUtils.getMessageType(message);
		String studentName = message.getStringAttribute("studentName", "");
		int startTime = HomeworkLinkAdapter.readIntAttribute(message, "startTime");
		int endTime = HomeworkLinkAdapter.readIntAttribute(message, "endTime");
		long curTime = System.currentTimeMillis();
		String teacherName = message.getStringAttribute("teacherName", "");
		// Cleared first because only the type 10 branch sets a subtitle; without this, a recycled
		// row would keep an older row's text.
		holder.subtitle.setText("");
		// Any exception while filling the type fields is swallowed, so the subject, teacher and
		// timestamp are still set; fields not yet written keep their recycled values.
		try {
			switch (type) {
			// Types 0 and 11 show the deadline from endTime; types 4, 9 and 10 and unknown types
			// show the assigned time from startTime.
			case 0:
				holder.typeIcon.setImageResource(R.drawable.message_icon_corrected);
				holder.background.setBackgroundResource(R.drawable.message_newhomework_item_bg);
				holder.typeName.setText("新作业");
				holder.time.setText("截止时间: " + DateFormatUtils.formatTime(endTime));
				break;
			case 4:
				holder.typeIcon.setImageResource(R.drawable.message_icon_corrected);
				holder.background.setBackgroundResource(R.drawable.message_corrected_item_bg);
				holder.typeName.setText("批完啦");
				holder.time.setText("布置时间: " + DateFormatUtils.formatTime(startTime));
				break;
			case 9:
				holder.typeIcon.setImageResource(R.drawable.message_icon_liked);
				holder.background.setBackgroundResource(R.drawable.message_recommend_item_bg);
				holder.typeName.setText("赞");
				holder.time.setText("布置时间: " + DateFormatUtils.formatTime(startTime));
				break;
			case 10:
				holder.typeIcon.setImageResource(R.drawable.message_icon_liked);
				holder.background.setBackgroundResource(R.drawable.message_recommend_item_bg);
				holder.typeName.setText("推荐");
				holder.subtitle.setText(studentName + "的作业");
				holder.time.setText("布置时间: " + DateFormatUtils.formatTime(startTime));
				break;
			case 11:
				holder.typeIcon.setImageResource(R.drawable.message_icon_rmd);
				holder.background.setBackgroundResource(R.drawable.message_remind_item_bg);
				holder.typeName.setText("收作业啦");
				holder.time.setText("截止时间: " + DateFormatUtils.formatTime(endTime));
				break;
			default:
				holder.typeName.setText("未知");
				holder.typeIcon.setImageResource(R.drawable.message_icon_rmd);
				holder.background.setBackgroundResource(R.drawable.message_remind_item_bg);
				holder.time.setText("布置时间: " + DateFormatUtils.formatTime(startTime));
				break;
			}
		} catch (Exception e) {
		}
		try {
			// A missing attribute defaults to "-1"; a non-numeric value makes parseInt throw, and
			// the label falls back to the unknown-subject text.
			int subjectCode = Integer.parseInt(message.getStringAttribute("subjectCode", "-1"));
			holder.subject.setText(EducationLabels.getSubjectName(subjectCode));
		} catch (Exception e) {
			holder.subject.setText("未知科目");
		}

		if(chatSession != null) {
			holder.teacherName.setText(teacherName + "老师");
		}

		// 与上一条消息时间相近时不显示时间戳
		TextView timestamp = (TextView) convertView.findViewById(R.id.timestamp);
		// Index 0 has no predecessor, so it always shows the date; otherwise, for example,
		// messageIndex 3 is checked against the conversation's message at index 2.
		if (messageIndex == 0) {
			timestamp.setText(DateFormatUtils.formatDate(new Date(message.getMsgTime())));
			timestamp.setVisibility(View.VISIBLE);
		} else {
			if(conversation != null) {
				EMMessage prevMessage = conversation.getMessage(messageIndex - 1);
				if (DateUtils.isCloseEnough(message.getMsgTime(), prevMessage.getMsgTime())) {
					timestamp.setVisibility(View.GONE);
				} else {
					timestamp.setText(DateFormatUtils.formatDate(new Date(message.getMsgTime())));
					timestamp.setVisibility(View.VISIBLE);
				}
			} else {
				// Without a conversation there is nothing to compare against, so the date is
				// shown.
				timestamp.setText(DateFormatUtils.formatDate(new Date(message.getMsgTime())));
				timestamp.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}
}
