/*
 * Ordinary View that draws the AnimationManager's root tree in onDraw and reports its size as a
 * zero-origin Rect to the size listener. Redraws are driven by a ViewRefreshHandler on the main
 * looper, which invalidates the view every frameDelay milliseconds while drawing is possible.
 */
package com.solsabex.framework.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * アニメーションを描画するためのView<br>
 */
public class CGLView extends View implements AnimationView {

    /**
     * 画面を再描画するためのハンドラ
     */
    private Handler handler;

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

    public CGLView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 各メンバの初期化処理です。
     */
    private void init() {
        // Uses the main looper because invalidate and onDraw belong to the UI thread.
        handler = new ViewRefreshHandler(this, Looper.getMainLooper());
        drawFilter = new PaintFlagsDrawFilter(
                // クリアするフラグはなし
                0,
                // ビットマップのフィルタリングを有効にする
                Paint.FILTER_BITMAP_FLAG);
    }

    /**
     * 描画処理<br>
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            if (drawFilter != null) { // 描画フィルタが設定されている場合
                canvas.setDrawFilter(drawFilter);
            }
            // The root is fetched from the singleton on every frame, so a root replaced later is
            // picked up without touching the view. Any failure while drawing is swallowed, and the
            // frame is left as drawn so far.
            FrameTicker root = AnimationManager.getInstance().getRoot();
            if (root != null) {
                root.draw(canvas);
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Viewのサイズが変更された場合の処理<br>
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Built from getWidth and getHeight after super has run, at origin 0,0, so the bounds are
        // in the view's local coordinates.
        Rect bounds = new Rect(0, 0, getWidth(), getHeight());
        if (sizeListener != null) {
            sizeListener.onSizeChanged(bounds);
        }
    }

}
