/*
 * Reads the card type; a missing attribute and any exception from the lookup both give -1.
 */
package com.cyvorio.wb.student.modules.message.utils;

import com.easemob.chat.EMMessage;

/**
 * Custom card type of a chat message: attribute "msgType" (as in push messages), -1 for a plain
 * message.
 */
public final class MessageExtraUtils {
    public static int getMessageType(EMMessage message) {
        try {
            return message.getIntAttribute("msgType", -1);
        } catch (Exception e) {
            return -1;
        }
    }
}
