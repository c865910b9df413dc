package com.cyvorio.wb.student.base.database.entity;

import java.io.Serializable;

/**
 * A chat partner handed to EMChatFragment as "chatItem".
 */
public final class ChatItem implements Serializable {
    public String targetId;
    public String title;
    public String iconUrl;
}
