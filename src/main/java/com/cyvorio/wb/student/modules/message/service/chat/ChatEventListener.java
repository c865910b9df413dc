/*
 * Only declares the callbacks; nothing here fixes which thread calls them or in what order.
 */
package com.cyvorio.wb.student.modules.message.service.chat;

import com.easemob.chat.EMMessage;

/**
 * Message events of the chat service: a new message, a reload, a read ack.
 */
public interface ChatEventListener {
    void onMessageReceived(EMMessage message);

    void onReload();

    void onMessageAck();
}
