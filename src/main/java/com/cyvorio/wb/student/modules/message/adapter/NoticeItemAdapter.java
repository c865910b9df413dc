/*
 * Renders one notice-style message row inside a composite chat list. The row has a time label, an
 * optional image, a title and a body text, read from the message's img, title and txt attributes.
 * The constructor keeps the message's index and looks up the conversation by the given id. getView
 * compares the message time with the previous message in that conversation to decide whether the
 * label shows. Tapping the row passes the link and title attributes to WebLinkClickListener.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.cyvorio.wb.student.modules.common2.DateFormatUtils;

import java.util.Date;

public final class NoticeItemAdapter extends SingleItemAdapter {

	BaseSubFragment fragment;
	
	Context context3;
	
	private EMConversation conversation;

	/**
	 * Index of this message in the conversation, as given by the constructor; getView's position
	 * argument is only used to fetch the item.
	 */
	private int position;

	public NoticeItemAdapter(Context context, BaseAdapter adapter,
			int viewType, String nick, BaseSubFragment fragment, EMMessage message,int position) {
		super(context, adapter, viewType, message);
		this.context3 = context;
		this.fragment = fragment;
		this.position = position;
		this.conversation = EMChatManager.getInstance().getConversation(nick);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is built only on inflation, so a recycled view must already carry a
		// ChatRowHolder tag from this layout.
		if (convertView == null) {
			convertView = View.inflate(context3, R.layout.layout_message_notice_item,
					null);
			ChatRowHolder holder = new ChatRowHolder();
			holder.label = ((TextView) convertView.findViewById(R.id.timestamp));// 时间显示
			holder.avatar = ((ImageView) convertView.findViewById(R.id.iv_notice_image));
			holder.content = ((TextView) convertView.findViewById(R.id.tv_notice_title));
			holder.timeText = ((TextView) convertView.findViewById(R.id.tv_notice_content));
			holder.container = convertView.findViewById(R.id.view_notice_divider);
			holder.layout = convertView.findViewById(R.id.layout_notice_content_bottom);
			convertView.setTag(holder);
		}

		ChatRowHolder holder = (ChatRowHolder) convertView.getTag();
		EMMessage message = (EMMessage)getItem(position);
		
		// The first message always shows its time. A later one shows it only when
		// DateUtils.isCloseEnough finds it not close to the message at index position - 1.
		if(this.position == 0){
			holder.label.setText(DateFormatUtils.formatDate(new Date(message.getMsgTime())));
			holder.label.setVisibility(View.VISIBLE);
		}else{
			// 两条消息时间离得如果稍长，显示时间
			if (DateUtils.isCloseEnough(message.getMsgTime(), conversation.getMessage(this.position - 1).getMsgTime())) {
				holder.label.setVisibility(View.GONE);
			} else {
				holder.label.setText(DateFormatUtils.formatDate(new Date(message.getMsgTime())));
				holder.label.setVisibility(View.VISIBLE);
			}
		}
		
		// Each attribute is null when absent, and TextUtils.isEmpty treats null and "" alike, so a
		// missing or empty value hides its view.
		String image = message.getStringAttribute("img", null);
		String title = message.getStringAttribute("title", null);
		String content = message.getStringAttribute("txt", null);
		String link = message.getStringAttribute("link", null);
		
		if(TextUtils.isEmpty(image)){
			holder.avatar.setVisibility(View.GONE);
		}else{
			holder.avatar.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().display(image, holder.avatar, 0, null);
		}
		
		if(TextUtils.isEmpty(title)){
			holder.content.setVisibility(View.GONE);
		}else{
			holder.content.setVisibility(View.VISIBLE);
			holder.content.setText(title);
		}
		
		if(TextUtils.isEmpty(content)){
			holder.timeText.setVisibility(View.GONE);
		}else{
			holder.timeText.setVisibility(View.VISIBLE);
			holder.timeText.setText(content);
		}
		
		// The divider shows when a title or a body text, or both, are present.
		if(TextUtils.isEmpty(title) && TextUtils.isEmpty(content)){
			holder.container.setVisibility(View.GONE);
		}else{
			holder.container.setVisibility(View.VISIBLE);
		}
		// A new listener on every bind keeps a recycled row tied to its current link and title,
		// either of which may be null.
		convertView.setOnClickListener(new WebLinkClickListener(this, link, title));
		return convertView;
	}
}
