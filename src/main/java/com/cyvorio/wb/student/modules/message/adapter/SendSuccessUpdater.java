/*
 * Runs after a successful image send: it hides the progress bar, then asks the owning MessageItem
 * to redraw so the row shows its new status.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;

final class SendSuccessUpdater implements Runnable {

    final ImageSendCallback callback;

    SendSuccessUpdater(ImageSendCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.holder.progressBar.setVisibility(View.INVISIBLE);
        callback.adapter.notifyDataSetChanged();
    }

}
