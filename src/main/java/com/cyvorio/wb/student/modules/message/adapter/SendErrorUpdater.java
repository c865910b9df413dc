/*
 * Runs after a failed image send and hides that row's progress bar; nothing else in the row
 * changes.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;

final class SendErrorUpdater implements Runnable{

    final ImageSendCallback callback;

    SendErrorUpdater(ImageSendCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.holder.progressBar.setVisibility(View.INVISIBLE);
    }
}
