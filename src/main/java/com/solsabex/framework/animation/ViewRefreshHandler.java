/*
 * Timer on the main looper that invalidates the CGLView every frameDelay milliseconds while
 * drawing is possible, so that onDraw repaints it.
 */
package com.solsabex.framework.animation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * CGLViewを一定間隔で再描画するハンドラ<br>
 *
 */
final class ViewRefreshHandler extends Handler {

    final CGLView view;

    ViewRefreshHandler(CGLView view, Looper looper) {
        super(looper);
        this.view = view;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1:
            if (AnimationManager.getInstance().canDraw()) {
                view.invalidate();
            }
            // Reschedules itself unconditionally, so the loop runs until message 1 is removed.
            this.sendEmptyMessageDelayed(1, view.frameDelay);
            break;
        }
    }
}
