/*
 * Reports the outcome of resending a message. Success and error both call updateSendStatus on the
 * owning MessageItem with the message and its row holder; progress reports are ignored.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

final class ResendCallback implements EMCallBack {

    final MessageItem adapter;

    final EMMessage message;

    final ChatViewHolder holder;

    ResendCallback(MessageItem adapter, EMMessage message, ChatViewHolder holder) {
        this.adapter = adapter;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public void onError(int code, String error) {
        adapter.updateSendStatus(message, holder);
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onSuccess() {
        adapter.updateSendStatus(message, holder);
    }

}
