/*
 * Receives the result of sending an image. onError and onSuccess each post an updater through
 * BackgroundExecutor: the error one only hides the progress bar, and the success one also redraws
 * the adapter. Progress reports are ignored.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import com.easemob.EMCallBack;
import com.solsabex.framework.utils.BackgroundExecutor;

final class ImageSendCallback implements EMCallBack {

    final MessageItem adapter;

    final ChatViewHolder holder;

    ImageSendCallback(MessageItem adapter, ChatViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onError(int code, String error) {
        BackgroundExecutor.post(new SendErrorUpdater(this));
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onSuccess() {
        BackgroundExecutor.post(new SendSuccessUpdater(this));
    }

}
