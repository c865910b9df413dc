/*
 * Both callbacks are empty by default, so a subclass overrides only the outcome it needs.
 */
package com.cyvorio.wb.student.modules.message.service.chat;

/**
 * Result of the chat login started by ChatService.connect().
 */
public class ChatServiceListener {
    public void onSuccess() {
    }

    public void onError(int errorCode, String errorMessage) {
    }
}
