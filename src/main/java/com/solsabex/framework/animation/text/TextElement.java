/*
 * Element that draws one line of text, with an optional icon stretched behind it, and takes its
 * size from measuring the text with its own paint. The getters, setText and draw are synchronized
 * on the element, so a text change on one thread does not interleave with drawing on another.
 */
package com.solsabex.framework.animation.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.solsabex.framework.animation.element.Element;

/**
 * 文字列表示<br>
 * 
 *
 */
public final class TextElement extends Element {
    
    /**
     * 表示テキスト
     */
    private String text;
    
    /**
     * テキストの描画情報
     */
    private Paint paint2;

    /**
     * テキストの背後に描画するアイコン
     */
    private Drawable icon;

    @Override
    public final synchronized int getHeight() {
        // Height is taken as the advance width of "H", or 0 without a paint.
        return paint2 != null ? (int) paint2.measureText("H") : 0;
    }

    @Override
    public final synchronized void draw(Canvas canvas) {
        super.draw(canvas);
        if (TextUtils.isEmpty(this.text) || paint2 == null) {
            return;
        }
        if (icon != null) {
            int offsetX = getPosition().x;
            int offsetY = getPosition().y;
            icon.setBounds(offsetX, offsetY, getWidth() + offsetX, getHeight() + offsetY);
            icon.draw(canvas);
        }
        // drawText uses y as the text baseline.
        canvas.drawText(text, getPosition().x, getPosition().y, paint2);
    }

    public final synchronized void setText(String text) {
        this.text = text;
    }

    @Override
    public final synchronized int getWidth() {
        return paint2 != null && !TextUtils.isEmpty(text) ? (int) paint2.measureText(text) : 0;
    }
}
