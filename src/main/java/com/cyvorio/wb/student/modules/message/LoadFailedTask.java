/*
 * Keeps the fragment and a text given at construction, and passes the text to showNoticeDialog
 * when run; whoever posts it chooses the thread.
 */
package com.cyvorio.wb.student.modules.message;

/**
 * Shows the text of a failed request in the chat's notice dialog, on the UI thread.
 */
final class LoadFailedTask implements Runnable {
    final EMChatFragment chatFragment;
    final String text;

    LoadFailedTask(EMChatFragment fragment, String text) {
        chatFragment = fragment;
        this.text = text;
    }

    @Override
    public final void run() {
        chatFragment.showNoticeDialog(text);
    }
}
