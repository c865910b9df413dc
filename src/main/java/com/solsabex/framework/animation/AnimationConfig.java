package com.solsabex.framework.animation;

/**
 * フレームアニメーションの設定値を保持するクラス<br>
 *
 */
public final class AnimationConfig {

    /**
     * デバッグ用設定<br>
     * FPSを表示してアニメーション性能を確認
     */
    public static boolean enabled = true;

    /**
     * 画面更新間隔(ミリ秒)
     */
    public static int frameDelay = 50;
}
