/*
 * Renders one received class-creation message as a single list row that shows the message text
 * and, depending on timing, a date header. The layout is inflated once, and its views are cached
 * in a ClassCreateViewHolder stored as the view's tag, so recycled rows skip the lookups. Whether
 * the date shows depends on two things: the row index given at construction, and the message at
 * the index before it in the conversation looked up by task id.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.DateUtils;
import com.solsabex.framework.app.adapter.SingleItemAdapter;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.modules.common2.DateFormatUtils;

import java.util.Date;

public final class ClassCreateMessageAdapter extends SingleItemAdapter {

    private Context itemContext;
    /**
     * Row index of this message in the conversation. The date-header check uses it to find the
     * previous message, instead of getView's own position argument.
     */
    private int position;
    private EMConversation conversation;

    public ClassCreateMessageAdapter(Context context, BaseAdapter adapter,
            int orientation, String taskId, EMMessage data, int position) {
        super(context, adapter, orientation, data);
        this.itemContext = context;
        this.position = position;
        // Looked up once, so that getView can reach the message just before this one.
        this.conversation = EMChatManager.getInstance().getConversation(taskId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage localEMMessage;
        ClassCreateViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(itemContext,
                    R.layout.layout_message_row_received_createclass, null);
            holder = new ClassCreateViewHolder();
            holder.timeText = (TextView) convertView
                    .findViewById(R.id.timestamp);
            holder.contentText = (TextView) convertView
                    .findViewById(R.id.tv_create_chatcontent);
            convertView.setTag(holder);
        } else {
            holder = (ClassCreateViewHolder) convertView.getTag();
        }
        localEMMessage = (EMMessage) getItem(position);
        // The first message always gets a date header. A later one shows it only when its time is
        // not close enough to the previous message's time; for example, index 3 compares with the
        // message at index 2.
        if (this.position == 0) {
            holder.timeText.setText(DateFormatUtils.formatDate(new Date(localEMMessage
                    .getMsgTime())));
            holder.timeText.setVisibility(View.VISIBLE);
        } else {
            if (DateUtils.isCloseEnough(localEMMessage.getMsgTime(),
                    this.conversation.getMessage(this.position - 1)
                            .getMsgTime())) {
                holder.timeText.setVisibility(View.GONE);
            } else {
                holder.timeText.setText(DateFormatUtils
                        .formatDate(new Date(localEMMessage.getMsgTime())));
                holder.timeText.setVisibility(View.VISIBLE);
            }
        }

        // The body is cast to TextMessageBody, so this adapter expects text messages. An empty
        // text hides the content view instead of showing a blank bubble.
        String str = ((TextMessageBody) localEMMessage.getBody()).getMessage();
        if (TextUtils.isEmpty(str)) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(str);
        }
        return convertView;
    }

}
