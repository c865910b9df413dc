/*
 * Turns chat service events into a scroll to the bottom of the chat fragment, posted through
 * BackgroundExecutor. Reloads and acks always scroll; a received message scrolls only if it
 * belongs to the open conversation, and a null message scrolls too.
 */
package com.cyvorio.wb.student.modules.message;

import com.easemob.chat.EMMessage;
import com.solsabex.framework.utils.BackgroundExecutor;
import com.cyvorio.wb.student.modules.message.service.chat.ChatEventListener;

final class ChatMessageListener implements ChatEventListener {
    final EMChatFragment chatFragment;

    ChatMessageListener(EMChatFragment fragment) {
        chatFragment = fragment;
    }

    @Override
    public final void onReload() {
        BackgroundExecutor.post(new ReloadRunnable(this));
    }

    @Override
    public final void onMessageAck() {
        BackgroundExecutor.post(new ReloadRunnable(this));
    }

    @Override
    public final void onMessageReceived(EMMessage message) {

        if (message != null) {

            String userIdFrom = message.getFrom();

            // For group chats the recipient, not the sender, identifies the conversation compared
            // with chatFragment.userId.
            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                userIdFrom = message.getTo();
            }
            // 判断消息来源,是否在当前的对话中
            if (!userIdFrom.equals(chatFragment.userId)) {
                return;
            }
        }
        BackgroundExecutor.post(new MessageRefreshRunnable(this));

    }
}
