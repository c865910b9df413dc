/*
 * Holds the context given to init and posts or cancels one system notification for incoming chat
 * messages; both calls do nothing until init has run. notifyMessageAdded filters the message,
 * builds the text and posts under a fixed id, so each new message replaces the previous
 * notification.
 */
package com.cyvorio.wb.student.modules.message.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.MainActivity;

import java.util.List;

/**
 * New-message notification of the chat: one notification (id 1) for the latest message, unless
 * its conversation is muted; clearing a conversation removes it.
 */
public final class MessageNotifier {
    private static final int NOTIFY_ID = 1;
    private Context context;

    public void init(Context context) {
        this.context = context;
    }

    public void notifyMessageAdded(EMMessage message) {
        // Sent messages, null messages and calls made before init are ignored.
        if (context == null || message == null || message.direct != EMMessage.Direct.RECEIVE) {
            return;
        }
        EMChatOptions options = EMChatManager.getInstance().getChatOptions();
        boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
        // Groups are muted by group id, taken from the message's to field; single chats are muted
        // by the sender's id.
        List<String> muted = group ? options.getGroupsOfNotificationDisabled() : options.getUsersOfNotificationDisabled();
        if (muted != null && muted.contains(group ? message.getTo() : message.getFrom())) {
            return;
        }
        // Non-text bodies show a fixed placeholder line instead of their content.
        String text = message.getBody() instanceof TextMessageBody
                ? ((TextMessageBody) message.getBody()).getMessage() : "发来一条新消息";
        // The title prefers the userName attribute the sending side attaches and falls back to the
        // sender id; tapping opens MainActivity and clears the notification.
        Notification n = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(message.getStringAttribute("userName", message.getFrom()))
                .setContentText(SmileUtils.getSmiledText(context, text))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFY_ID, n);
    }

    public void notifyConversationCleared() {
        if (context != null) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
        }
    }
}
