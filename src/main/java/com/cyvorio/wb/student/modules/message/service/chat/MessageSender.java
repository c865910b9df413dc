/*
 * Process-wide singleton map from chat id to MessageInfo; both methods synchronize on the
 * instance, so readers and writers on different threads see a consistent map.
 */
package com.cyvorio.wb.student.modules.message.service.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * Name and photo of chat partners by chat id, from the conversation list and from received
 * messages.
 */
public final class MessageSender {
    private static final MessageSender INSTANCE = new MessageSender();
    private final Map<String, MessageInfo> users = new HashMap<String, MessageInfo>();

    public static MessageSender getInstance() {
        return INSTANCE;
    }

    public synchronized void setUserInfo(String chatId, MessageInfo info) {
        // A later call for the same id replaces the earlier info.
        users.put(chatId, info);
    }

    public synchronized MessageInfo getUserInfo(String chatId) {
        // Null for an id that was never stored.
        return users.get(chatId);
    }
}
