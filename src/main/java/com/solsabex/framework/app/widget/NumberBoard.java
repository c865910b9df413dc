/*
 * Draws an integer as a row of rolling digits. Each digit is a vertical strip of 0 up to that
 * digit, drawn inside a clip window one line tall. As progress goes from 0 to 1, each strip
 * scrolls up until its own digit sits in the window. setValue and setProgress both store their
 * value and invalidate, so driving progress from an animator produces the roll.
 */
package com.solsabex.framework.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.solsabex.framework.utils.DisplayUtils;

public class NumberBoard extends View {

    private Paint paint;
    private float progress;
    private int value;


    public NumberBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.progress = 0.0F;
        this.initPaint();
    }

    public NumberBoard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.progress = 0.0F;
        this.initPaint();
    }

    private void initPaint() {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setTextSize((float) DisplayUtils.dip2px(20.0F));
    }

    public void setValue(int value) {
        this.value = value;
        invalidate();
    }

    /**
     * 0 shows the stacked digits from 0; 1 has rolled each digit up to its value.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        char[] digitals = String.valueOf(this.value).toCharArray();
        float x = (this.getWidth() - this.paint.measureText(String.valueOf(this.value))) / 2.0F;
        // The width of "H" at the current text size serves both as the line height and as the step
        // between digit columns.
        float textHeight = this.paint.measureText("H");
        int paddingTop = DisplayUtils.dip2px(2.0F);
        // The window is one line tall plus 2dp above and below, centred vertically. For example,
        // height 100, textHeight 40 and 2dp as 6px give top = (100 - 52) / 2 = 24.
        float top = (this.getHeight() - (textHeight + (float) (2 * paddingTop))) / 2.0F;
        // save and restore keep the clip confined to this draw.
        canvas.save();
        canvas.clipRect(0.0F, top, this.getWidth(), top + textHeight + (float) (2 * paddingTop));

        for (int i = 0; i < digitals.length; ++i) {
            // Subtracting 48, the character code of '0', turns the character into its digit value.
            int val = digitals[i] - 48;
            // Full scroll for this digit is one row (textHeight plus both paddings) per step; e.g.
            // digit 7 with a 52px row gives 364.
            float totoalShift = (float) val * (textHeight + (float) (paddingTop * 2));
            // At progress 0 the strip starts at the window top showing 0; at 1 it has moved up by
            // the full shift, so the digit's own row sits in the window.
            float y = top - totoalShift * this.progress;

            for (int j = 0; j <= val; ++j) {
                // The baseline sits at y + padding + textHeight, e.g. y + 46 for a 52px row, so
                // each glyph stays inside its row.
                canvas.drawText(String.valueOf(j), x, y - (float) paddingTop + textHeight + (float) (2 * paddingTop), this.paint);
                y += textHeight + (float) (2 * paddingTop);
            }

            // Columns advance by textHeight rather than by each glyph's width, starting from the x
            // that centres the whole measured string.
            x += textHeight;
        }

        canvas.restore();
    }
}
