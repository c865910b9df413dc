/*
 * Process-wide singleton holding the drawing bounds, the root FrameTicker and the view. A view
 * reports its size through onSizeChanged, which stores the bounds, clears the running flag and
 * runs one tick. After that, the views' handlers and FrameTicker consult canDraw, getBounds and
 * isRunning on every frame, and touches are passed straight to the root.
 */
package com.solsabex.framework.animation;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.Stack;

/**
 * アニメーションを管理するクラス<br>
 *
 */
public final class AnimationManager implements View.OnTouchListener, SizeListener {

    /**
     * シングルトン設計を行うためのインスタンス変数。
     */
    private static AnimationManager instance = null;

    /**
     * 最上位の要素。<br>
     * 全ての表示要素の親となるものです。
     */
    private FrameTicker root;

    /**
     * サイズ確定前はtrue。trueの間はフレーム更新を行わない。
     */
    private volatile boolean running = true;

    /**
     * アニメーションを表示するためのView
     */
    protected AnimationView view = null;

    /**
     * 描画領域範囲
     */
    private Rect bounds = null;

    private int frame = 0;

    private Stack stack = new Stack();

    private AnimationManager() {

    }

    /**
     * インスタンスの取得を行う。
     *
     * @return インスタンス
     */
    public static AnimationManager getInstance() {
        if (AnimationManager.instance == null) {
            AnimationManager.instance = new AnimationManager();
        }
        return AnimationManager.instance;
    }

    @Override
    public final void onSizeChanged(Rect bounds) {
        this.bounds = bounds;
        if (root != null) {
            FrameTicker.reset();
        }
        // The flag is cleared before the tick so that the tick, if drawing is possible, records a
        // start time instead of setting it to -1; the next tick then has a real elapsed time.
        running = false;

        if (root != null) {
            root.tick();
        }
    }

    /**
     * 状態の取得を行う。
     *
     * @return サイズ確定前の場合true
     */
    public final boolean isRunning() {
        return this.running;
    }

    /**
     * 最上位のノードの取得を行う。
     *
     * @return ノード
     */
    public final FrameTicker getRoot() {
        return this.root;
    }

    /**
     * デフォルトのOffset値を算出します。<br>
     *
     * @return 算出結果
     */
    public final int getDefaultOffset() {
        int result = 0;
        if (view != null) {
            Context context = view.getContext();
            if (context != null) {
                // Converts 20 dp to pixels, rounded to nearest: density 2.0 gives 20*2+0.5=40.5,
                // truncated to 40, and density 1.5 gives 30. Returns 0 while there is no view or
                // context.
                result = (int)(20F * context.getResources().getDisplayMetrics().density + 0.5F);
            }
        }
        return result;
    }

    /**
     * 描画領域の取得を行う。
     *
     * @return 描画領域範囲
     */
    public final Rect getBounds() {
        return this.bounds;
    }

    /**
     * Drawの可否
     *
     * @return ture / false
     */
    public final boolean canDraw() {
        // Needs bounds with positive width and height, a view and root present, and the view
        // currently shown; if any is missing, both the handlers' redraws and FrameTicker updates
        // are skipped.
        return (bounds != null && bounds.width() > 0 && bounds.height() > 0) && (view != null && root != null && view.isShown());
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returns false when there is no root, so the event is left unconsumed.
        return root != null ? root.onTouch(v, event) : false;
    }

}
