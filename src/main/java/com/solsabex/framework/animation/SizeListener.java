/*
 * Receives a view's drawing area whenever its size is reported.
 */
package com.solsabex.framework.animation;

import android.graphics.Rect;

/**
 * サイズ情報を通知するリスナインターフェイス
 *
 */
public interface SizeListener {
    public void onSizeChanged(Rect bounds);
}
