/*
 * Feeds the conversation list screen, where each row is a SyncTask whose taskId names a chat
 * conversation. getView looks that conversation up through EMChatManager and shows its unread
 * count, a preview of the last message, the message time, a failed-send marker and an avatar.
 * setItems may append a row for conversation "11", sorts the rows with ConversationTimeComparator
 * and hands them to the base adapter. sortConversations re-sorts the held list with
 * ConversationTimeComparator2 and redraws. Each row's click goes to a MessageSelectListener.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.solsabex.framework.app.adapter.ItemListAdapter;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.database.entity.SyncTask;
import com.cyvorio.wb.student.modules.common2.DateFormatUtils;
import com.cyvorio.wb.student.modules.message.utils.SmileUtils;
import com.cyvorio.base.image.CircleDisplayer;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class ChatHistoryAdapter extends ItemListAdapter {

    public ChatHistoryAdapter(Context context) {
        super(context);
    }

    private static String getResString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    // Text shown as the preview of the last message, by message type
    private static String getMessageDigest(EMMessage message, Context context) {
        // Each branch sets digest exactly once, so the switch alone decides the result; for
        // example, a received LOCATION message gets the location_recv format filled with the
        // sender id, while a sent one gets just location_prefix.
        String digest;
        switch (message.getType()) {
            case LOCATION:
                if (message.direct == EMMessage.Direct.RECEIVE) {
                    digest = String.format(getResString(context, R.string.location_recv), message.getFrom());
                } else {
                    digest = getResString(context, R.string.location_prefix);
                }
                break;
            case IMAGE:
                message.getBody();
                digest = getResString(context, R.string.picture);
                break;
            case VOICE:
                digest = getResString(context, R.string.voice);
                break;
            case VIDEO:
                digest = getResString(context, R.string.video);
                break;
            case TXT:
                // A TXT message carrying the boolean attribute is_voice_call (false when absent)
                // gets the voice_call label before its text, so a body "02:15" yields that label
                // followed by "02:15"; an unflagged one shows its text unchanged.
                if (!message.getBooleanAttribute("is_voice_call", false)) {
                    digest = ((TextMessageBody) message.getBody()).getMessage();
                } else {
                    TextMessageBody txtBody = (TextMessageBody) message.getBody();
                    digest = getResString(context, R.string.voice_call) + txtBody.getMessage();
                }
                break;
            case FILE:
                digest = getResString(context, R.string.file);
                break;
            // Any other type logs to standard error and gives an empty preview.
            default:
                System.err.println("error, unknow type");
                digest = "";
                break;
        }
        return digest;
    }

    /**
     * Stored by setListener; stays null until that is called.
     */
    OnMessageSelectListener listener;

    public final void setListener(OnMessageSelectListener onMessageSelectListener) {
        listener = onMessageSelectListener;
    }

    /**
     * Scans every conversation and returns the first whose user name equals taskId and that holds
     * at least one message. A matching but empty conversation, no match, a null taskId or any
     * exception all give null, which getView treats as a row with no badge or preview.
     */
    static EMConversation findConversation(String taskId) {
        try {
            Map<String, EMConversation> hash = EMChatManager.getInstance()
                    .getAllConversations();
            for (EMConversation sub : hash.values()) {
                if (sub.getAllMessages().size() != 0 && sub.getUserName() != null
                        && sub.getUserName().equals(taskId))
                    return sub;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final void setItems(List items) {
        try {
            // Appends a row for conversation "11" to the caller's list when that conversation
            // holds messages. A list that already holds that row is left as it is. A list
            // that rejects add ends in the catch, and the sort still runs.
            EMConversation conversation = EMChatManager.getInstance().getConversation("11");
            // listed ends true if any item already has taskId "11"; every item must be a SyncTask,
            // or the cast throws and the catch skips the append.
            boolean listed = false;
            for (Object item : items) {
                listed |= "11".equals(((SyncTask) item).taskId);
            }
            // A null or message-free conversation adds no row.
            if (!listed && conversation != null && conversation.getAllMsgCount() > 0) {
                SyncTask task1 = new SyncTask();
                task1.taskId = "11";
                task1.filePath = "学习助手客服";
                task1.url = "http://englishapi.example/assets/images/head_photo_student.png";
                items.add(task1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The sort runs even after an exception above, so the base adapter gets the list in
        // comparator order.
        Collections.sort(items, new ConversationTimeComparator(this));
        super.setItems(items);
    }

    /**
     * Re-sorts, in place, the list the base adapter already holds and then redraws; if getItems or
     * the sort throws, no redraw happens.
     */
    public final void sortConversations() {
        try {
            List items = getItems();
            Collections.sort(items, new ConversationTimeComparator2(this));
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row carries its NoticeViewHolder in its tag, so the findViewById lookups run
        // once per row view, when that view is first used.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_row_chat_history, null);
        }
        NoticeViewHolder holder = (NoticeViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new NoticeViewHolder();
            holder.nameText = ((TextView) convertView.findViewById(R.id.name));
            holder.contentText = ((TextView) convertView
                    .findViewById(R.id.unread_msg_number));
            holder.timeText = ((TextView) convertView.findViewById(R.id.message));
            holder.statusText = ((TextView) convertView.findViewById(R.id.time));
            holder.iconImage = ((ImageView) convertView.findViewById(R.id.avatar));
            holder.container = convertView.findViewById(R.id.msg_state);
            holder.leftImage = ((ImageView) convertView.findViewById(R.id.msg_disabled));
            holder.rightImage = ((ImageView) convertView
                    .findViewById(R.id.unread_msg_disabled));
            convertView.setTag(holder);
        }
        SyncTask task = (SyncTask) getItem(position);
        EMConversation conversation = findConversation(task.taskId);
        // The count badge is contentText; it shows only for a found conversation with unread
        // messages on a task that is not cancelled.
        if (conversation != null && conversation.getUnreadMsgCount() > 0 && !task.cancelled) {
            holder.contentText.setText(String.valueOf(conversation.getUnreadMsgCount()));
            holder.contentText.setVisibility(View.VISIBLE);
        } else {
            holder.contentText.setVisibility(View.GONE);
        }

        // A conversation with messages gets a preview line, a formatted time and a failed-send
        // marker; otherwise all three are cleared so a recycled row shows nothing left over from
        // another task.
        if ((conversation != null) && (conversation.getMsgCount() != 0)) {
            EMMessage lastMessage = conversation.getLastMessage();
            String potentialName = "";
            try {
                // For finished tasks the sender's userName attribute is put before the digest, so
                // a userName "T" gives "T:" first; if reading it throws EaseMobException, the
                // error is printed and the prefix stays empty.
                if (task.isFinished()) {
                    potentialName = lastMessage.getStringAttribute("userName") + ":";
                }
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
            // Prefix and digest are joined before SmileUtils processes them, so the prefix passes
            // through the same conversion.
            holder.timeText.setText(SmileUtils.getSmiledText(
                    context,
                    potentialName + getMessageDigest(lastMessage, (this.context))),
                    TextView.BufferType.SPANNABLE);

            holder.statusText.setText(DateFormatUtils.formatDate(new Date(lastMessage.getMsgTime())));
            // The marker shows only for a message this user sent whose status is FAIL; received
            // messages, and sent ones with any other status, hide it.
            if ((lastMessage.direct == EMMessage.Direct.SEND)
                    && (lastMessage.status == EMMessage.Status.FAIL)) {
                holder.container.setVisibility(View.VISIBLE);
            } else {
                holder.container.setVisibility(View.GONE);
            }
        } else {
            holder.timeText.setText("");
            holder.container.setVisibility(View.GONE);
            holder.statusText.setText("");
        }
        // Cancelled tasks show leftImage; with unread messages they also show rightImage and keep
        // the count badge hidden.
        if (task.cancelled) {
            holder.leftImage.setVisibility(View.VISIBLE);
            if (conversation != null
                    && conversation.getUnreadMsgCount() > 0) {
                holder.rightImage.setVisibility(View.VISIBLE);
                holder.contentText.setVisibility(View.GONE);
            } else {
                holder.rightImage.setVisibility(View.GONE);
            }
        } else {
            holder.leftImage.setVisibility(View.GONE);
            holder.rightImage.setVisibility(View.GONE);
        }
        // Task ids "1", "2" and "3" get fixed drawables. Any other row loads task.url as a
        // circular image, using the teacher default head for finished tasks and the plain default
        // head otherwise.
        if ("2".equals(task.taskId)) {
            holder.iconImage.setImageResource(R.drawable.chat_good_homework);
        } else if ("1".equals(task.taskId)) {
            holder.iconImage.setImageResource(R.drawable.chat_message_homework);
        } else if ("3".equals(task.taskId)) {
            holder.iconImage.setImageResource(R.drawable.chat_business_homework);
        } else if (task.isFinished()) {
            ImageLoader.getInstance().display(task.url,
                    holder.iconImage,
                    R.drawable.bt_message_default_head_teacher,
                    new CircleDisplayer());
        } else {
            ImageLoader.getInstance().display(task.url,
                    holder.iconImage,
                    R.drawable.bt_message_default_head,
                    new CircleDisplayer());
        }
        holder.nameText.setText(task.filePath);
        // A new MessageSelectListener is attached on every bind, so a recycled row's click refers
        // to the task it currently shows.
        convertView.findViewById(R.id.list_item_layout).setOnClickListener(
                new MessageSelectListener(this, task));
        return convertView;
    }
}
