/*
 * Handles this service's chat broadcasts and tells them apart by intent action. A read receipt
 * marks the matching stored message as acked and fires dispatchMessageAck. A new message records
 * the sender's name and photo with MessageSender and then fires dispatchMessage. Command
 * broadcasts fall through with no effect.
 */
package com.cyvorio.wb.student.modules.message.service.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

final class MessageReceiver extends BroadcastReceiver {
    private final EasemobChatService chatService;

    MessageReceiver(EasemobChatService chatService) {
        this.chatService = chatService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (EMChatManager
                .getInstance()
                .getAckMessageBroadcastAction()
                .equals(action)) {    //对方已读消息
            // The ack broadcast is aborted before any lookup, so lower-priority receivers never
            // see it, even when the conversation or the message is not found.
            abortBroadcast();
            final String msgId = intent.getStringExtra("msgid");
            String from = intent.getStringExtra("from");
            EMConversation conversation = EMChatManager.getInstance().getConversation(from);
            if (conversation != null) {
                // 把message设为已读
                EMMessage msg = conversation.getMessage(msgId);
                if (msg != null) {
                    // The dispatch carries no message id, so listeners learn only that some
                    // message was acked.
                    msg.isAcked = true;
                    this.chatService.getListeners().dispatchMessageAck();
                }
            }
        } else if (EMChatManager
                .getInstance()
                .getNewMessageBroadcastAction()
                .equals(action)) { //有新的消息
            final String msgId = intent.getStringExtra("msgid");
            EMMessage message = EMChatManager
                    .getInstance()
                    .getMessage(msgId);
            if (message != null){
                MessageInfo info = new MessageInfo();
                // Missing attributes default to empty strings, so setUserInfo receives a non-null
                // name and photo for the sender.
                info.userName = message.getStringAttribute("userName","");
                info.userPhoto = message.getStringAttribute("userPhoto","");
                MessageSender.getInstance().setUserInfo(message.getFrom(),info);
                // A new-message broadcast is aborted only when the message is found locally;
                // otherwise other receivers still get it and no listener is told.
                abortBroadcast();
                this.chatService.getListeners().dispatchMessage(message);
            }
        } else if (EMChatManager
                .getInstance()
                .getCmdMessageBroadcastAction()
                .equals(action)) { //透传消息

        }
    }
}
