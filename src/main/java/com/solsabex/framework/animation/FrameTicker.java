/*
 * Root element of the tree. tick measures the wall-clock time since the previous tick, passes it
 * to update for the whole tree and, when AnimationConfig.enabled is set, writes the frame rate
 * into fpsLabel. While the manager reports running, ticks only reset the timer.
 */
package com.solsabex.framework.animation;

import android.graphics.Point;

import com.solsabex.framework.animation.text.TextElement;

/**
 * フレーム更新<br>
 * フレームの状態更新及びフレームのリフレッシュを一括して行います。<br>
 *
 */
public final class FrameTicker extends ElementGroup {

    /**
     * FPS表示用テキスト
     */
    private TextElement fpsLabel;

    /**
     * 前回の描画時間
     */
    private long lastTime;

    /**
     * サイズ変更時に呼ばれる。処理は行わない。<br>
     */
    public static void reset() {

    }

    @Override
    public final synchronized void update(float dt) {
        if (AnimationManager.getInstance().canDraw()) {
            if (fpsLabel != null) {
                // Keeps the FPS label at the left edge, one default offset above the bottom:
                // height 1000 with density 2 puts it at y 960.
                fpsLabel.setPosition(new Point(0, getHeight()
                        - AnimationManager.getInstance().getDefaultOffset()));
            }
            super.update(dt);
        }
    }

    /**
     * Frame描画処理<br>
     */
    public final void tick() {
        if (!AnimationManager.getInstance().canDraw()) {
            return;
        }
        // stop the frame
        if (AnimationManager.getInstance().isRunning()) {
            // The value -1 makes the first tick after running clears count as a first tick, so the
            // time across the pause is never passed to update.
            lastTime = -1;
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            if (lastTime > 0) { // 初回実行じゃない場合
                update(currentTimeMillis - lastTime);
                // 有効な場合、FPSを表示する
                if (AnimationConfig.enabled && fpsLabel != null && currentTimeMillis != lastTime) {
                    // Integer division of milliseconds: 40 ms gives 25 FPS and 300 ms gives 3. The
                    // inequality check above keeps the divisor non-zero.
                    fpsLabel.setText(new StringBuilder(String
                            .valueOf(1000L / (currentTimeMillis - lastTime)))
                            .append(" FPS").toString());
                }
            }
            lastTime = currentTimeMillis;
        }
    }
}
