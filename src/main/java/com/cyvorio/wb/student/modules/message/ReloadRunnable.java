/*
 * Scrolls the chat fragment to the bottom; ChatMessageListener posts it on reload and message-ack
 * events.
 */
package com.cyvorio.wb.student.modules.message;

final class ReloadRunnable implements Runnable {
    final ChatMessageListener listener;

    ReloadRunnable(ChatMessageListener chatListener) {
        listener = chatListener;
    }

    @Override
    public final void run() {
        listener.chatFragment.scrollToBottom(false);
    }
}
