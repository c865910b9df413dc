/*
 * A Handler bound to the given Looper that passes every message to MediaService.handleMessage, so
 * that work runs on that Looper's thread.
 */
package com.solsabex.framework.audio;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MediaServiceHandler extends Handler {

    final MediaService service;

    MediaServiceHandler(MediaService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        service.handleMessage(msg);
    }

}
