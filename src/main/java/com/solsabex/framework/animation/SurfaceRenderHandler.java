/*
 * Repaint loop on the surface view's render thread: each message 1 draws one frame if possible and
 * schedules the next.
 */
package com.solsabex.framework.animation;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * CSurfaceViewへ別スレッドで一定間隔にアニメーションを描画するハンドラ<br>
 *
 */
final class SurfaceRenderHandler extends Handler {

    final CSurfaceView surfaceView;

    SurfaceRenderHandler(CSurfaceView view, Looper looper) {
        super(looper);
        this.surfaceView = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1:
            if (AnimationManager.getInstance().canDraw()) {
                try {
                    Canvas c = surfaceView.holder.lockCanvas(null);
                    try {
                        surfaceView.drawFrame(c);
                    } finally {
                        // Placed in finally so the canvas is always posted and released, even if
                        // drawing throws.
                        surfaceView.holder.unlockCanvasAndPost(c);
                    }
                } catch (Exception e) {
                }
            }
            // Rescheduled whether or not a frame was drawn, so the loop keeps polling canDraw
            // until the message is removed or the looper quits.
            this.sendEmptyMessageDelayed(1, surfaceView.frameDelay);
            break;
        }
    }
}
