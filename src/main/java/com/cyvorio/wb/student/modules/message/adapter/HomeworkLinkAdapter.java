/*
 * Renders one homework-link chat message as a single list row. The teacher name, a text line and
 * the homework title come from the message's string attributes, and the session's avatar URL is
 * loaded into a circular avatar. A date header is shown for the first row, or when the message is
 * not close in time to the one before it in the task's conversation. Tapping the container hands
 * the message to a HomeworkLinkClickListener, which shares readIntAttribute and opens a ranking
 * screen through the parent fragment.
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
import com.cyvorio.wb.student.base.database.entity.SyncTask;
import com.cyvorio.wb.student.modules.common2.DateFormatUtils;
import com.cyvorio.base.image.CircleDisplayer;

import java.util.Date;

public final class HomeworkLinkAdapter extends SingleItemAdapter {
    private Context itemContext;
    private SyncTask sessionItem;
    /**
     * Conversation index of this row, fixed at construction. It drives the date-header check
     * instead of getView's position argument.
     */
    private int position;
    /**
     * Package-visible so the click listener can reach its activity and show the next fragment.
     */
    BaseSubFragment parentFragment;
    /**
     * May be null. In that case getView always shows the date header for rows after the first.
     */
    private EMConversation conversation;

    public HomeworkLinkAdapter(Context context, BaseAdapter adapter,
            int orientation, SyncTask item, BaseSubFragment parentFragment,
            EMMessage data, int position) {
        super(context, adapter, orientation, data);
        this.itemContext = context;
        this.sessionItem = item;
        this.parentFragment = parentFragment;
        this.position = position;
        conversation = EMChatManager.getInstance()
                .getConversation(item.taskId);
    }


    // Reads an attribute sent either as an int or as a numeric string; 0 when missing or invalid
    public static int readIntAttribute(EMMessage message, String key) {
        int value = 0;

        try {
            // getIntAttribute throws when the attribute is stored in another form, which triggers
            // the string fallback. For example, "1200" parses to 1200, while "abc" leaves the
            // result at 0.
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
    
        HomeworkLinkViewHolder holder;
        // Views are inflated and cached only for a fresh row. Recycled rows reuse the holder taken
        // from their tag.
        if (convertView == null) {
            convertView = View.inflate(itemContext,
                    R.layout.layout_message_homework_link, null);
            holder = new HomeworkLinkViewHolder(this);
            holder.avatar = (ImageView) convertView
                    .findViewById(R.id.iv_userhead);
            holder.userIdText = (TextView) convertView
                    .findViewById(R.id.tv_userid);
            holder.timeText = (TextView) convertView
                    .findViewById(R.id.chatlist_item_homework_time);
            holder.titleText = (TextView) convertView
                    .findViewById(R.id.chatlist_item_homework_title);
            holder.container = convertView
                    .findViewById(R.id.chatlist_item_container);
            holder.layout = convertView
                    .findViewById(R.id.chatlist_item_homework_layout);
            convertView.setTag(holder);
        } else {
            holder = (HomeworkLinkViewHolder) convertView.getTag();
        }

        EMMessage localEMMessage = (EMMessage) getItem(position);
        String teacherName = localEMMessage.getStringAttribute("teacherName",
                "");
        holder.userIdText.setText(teacherName);

        String txt = localEMMessage.getStringAttribute("txt", "");
        String homeworkTitle = localEMMessage.getStringAttribute(
                "homeworkTitle", "");
        if (!TextUtils.isEmpty(txt)) {
            holder.timeText.setText(txt);
        }
        if (!TextUtils.isEmpty(homeworkTitle)) {
            holder.titleText.setText(homeworkTitle);
        }

        // The timestamp view is not kept in the holder, so it is looked up on each bind.
        TextView tv_time = (TextView) convertView.findViewById(R.id.timestamp);
        if (this.position == 0) {
            tv_time.setText(DateFormatUtils.formatDate(new Date(localEMMessage
                    .getMsgTime())));
            tv_time.setVisibility(View.VISIBLE);
        } else {
            // A null conversation means there is no previous message to compare with, so the
            // header is shown. For example, row 5 hides its header only when it is close in time
            // to message 4.
            if ((this.conversation != null)
                    && (DateUtils.isCloseEnough(localEMMessage.getMsgTime(),
                            this.conversation.getMessage(this.position - 1)
                                    .getMsgTime()))) {
                tv_time.setVisibility(View.GONE);
            } else {
                tv_time.setText(DateFormatUtils
                        .formatDate(new Date(localEMMessage.getMsgTime())));
                tv_time.setVisibility(View.VISIBLE);
            }
        }
        // The avatar comes from the session rather than the message, with the default head photo
        // as the placeholder.
        ImageLoader.getInstance().display(this.sessionItem.url,
                holder.avatar, R.drawable.default_msg_headphoto,
                new CircleDisplayer());
        // A new listener on every bind ties the click to this row's current message, so a recycled
        // view opens the homework it now shows.
        holder.container
                .setOnClickListener(new HomeworkLinkClickListener(this, localEMMessage));
        return convertView;
    }

}
