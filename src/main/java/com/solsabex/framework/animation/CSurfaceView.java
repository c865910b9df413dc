/*
 * SurfaceView that renders the AnimationManager's root tree on its own thread. When the surface is
 * created, a HandlerThread is started and a SurfaceRenderHandler on its looper repaints through
 * drawFrame every frameDelay milliseconds. surfaceChanged reports the size to the size listener,
 * and surfaceDestroyed stops the loop and the thread. holder and frameDelay are package-visible
 * because the render handler reads them.
 */
package com.solsabex.framework.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * アニメーション描画を行うためのSurfaceView<br>
 *
 */
public class CSurfaceView extends SurfaceView implements SurfaceHolder.Callback, AnimationView {

    /**
     * アニメーション描画を行う為のハンドラ
     */
    private Handler handler;
    /**
     * ビューに画像を描画するためのオブジェクト
     */
    SurfaceHolder holder;
    /**
     * ビットマップのフィルタリングを行うための設定
     */
    private PaintFlagsDrawFilter drawFilter;
    /**
     * サイズの変更を通知するリスナ
     */
    private SizeListener sizeListener;

    /**
     * アニメーションの更新間隔(ミリ秒)<br>
     * 画面のリフレッシュ間隔のことです。
     */
    int frameDelay = AnimationConfig.frameDelay;

    public CSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 各メンバの初期化処理です。
     */
    private void init() {
        // Registering this view as the callback is what starts and stops rendering, through the
        // surface lifecycle methods below.
        holder = getHolder();
        holder.addCallback(this);
        drawFilter = new PaintFlagsDrawFilter(
                // クリアするフラグはなし
                0,
                // ビットマップのフィルタリングを有効にする
                Paint.FILTER_BITMAP_FLAG);
    }

    protected final void drawFrame(Canvas canvas) {
        try {
            // CLEAR mode wipes every pixel to transparent, so nothing from an earlier frame shows
            // under the new one.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            if (drawFilter != null) { // 描画フィルタが設定されている場合
                canvas.setDrawFilter(drawFilter);
            }
            FrameTicker root = AnimationManager.getInstance().getRoot();
            if (root != null) {
                root.draw(canvas);
            }
        } catch (Throwable t) {

        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        // Sizes come from the view rather than the width and height arguments, with origin 0,0.
        Rect bounds = new Rect(0, 0, getWidth(), getHeight());
        if (sizeListener != null) {
            sizeListener.onSizeChanged(bounds);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // 描画用のスレッドを生成する
        HandlerThread thread = new HandlerThread("cSurfaceView");
        thread.start();
        handler = new SurfaceRenderHandler(this, thread.getLooper());
        if (handler != null) {
            // Message 1 starts the self-rescheduling repaint loop in SurfaceRenderHandler.
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (handler != null) {
            // Removing the pending frame and quitting the looper ends the render thread; a new
            // thread is made if the surface is created again.
            handler.removeMessages(1);
            // 描画用スレッドを終了する
            handler.getLooper().quit();
        }
    }
}
