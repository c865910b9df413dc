/*
 * A Handler on the given Looper that hands every message to the owning BasePlayer's handleMessage,
 * so each player subclass handles its messages on that Looper's thread.
 */
package com.solsabex.framework.audio.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class BasePlayerHandler extends Handler {

    final BasePlayer player;

    BasePlayerHandler(BasePlayer player, Looper looper) {
        super(looper);
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        player.handleMessage(msg);
    }

}
