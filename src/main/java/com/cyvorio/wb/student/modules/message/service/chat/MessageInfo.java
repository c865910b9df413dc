/*
 * Holds the sender's display name and photo, read from a message's extension attributes.
 */
package com.cyvorio.wb.student.modules.message.service.chat;

// 消息扩展属性
public final class MessageInfo {
    public String userName;
    public String userPhoto;
}
