/*
 * Scrolls the chat fragment to the bottom after ChatMessageListener sees a message for the open
 * conversation.
 */
package com.cyvorio.wb.student.modules.message;

final class MessageRefreshRunnable implements Runnable {
    final ChatMessageListener listener;

    MessageRefreshRunnable(ChatMessageListener messageListener) {
        listener = messageListener;
    }

    @Override
    public final void run() {
        listener.chatFragment.scrollToBottom(false);
    }
}
