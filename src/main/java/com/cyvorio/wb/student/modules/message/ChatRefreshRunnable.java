/*
 * Scrolls the chat fragment, reached through its ContactStatusListener, to the bottom; posted when
 * the open group is removed.
 */
package com.cyvorio.wb.student.modules.message;

final class ChatRefreshRunnable implements Runnable {
    final ContactStatusListener listener;

    ChatRefreshRunnable(ContactStatusListener contactStatusListener) {
        listener = contactStatusListener;
    }

    @Override
    public final void run() {
        listener.chatFragment.scrollToBottom(false);
    }

}
