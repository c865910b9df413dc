/*
 * Draws a filled red circle centred in the view, with optional white centred text 12dp high. Both
 * paints are built once in the constructors. onDraw fills the circle first, then draws hintText on
 * top, but only when hintText is non-empty.
 */
package com.solsabex.framework.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.solsabex.framework.utils.DisplayUtils;

public class CircleHintView extends View {

    private Paint fillPaint;
    private Paint textPaint;
    private String hintText;


    public CircleHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaints();
    }

    public CircleHintView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initPaints();
    }

    private void initPaints() {
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setColor(Color.RED);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setColor(Color.WHITE);
        // Centre alignment makes the x passed to drawText the horizontal centre of the text.
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTextSize((float) DisplayUtils.dip2px(12.0F));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int cx = this.getWidth() / 2;
        int cy = this.getHeight() / 2;
        // The radius comes from the width alone: for a 40x60 view the circle has radius 20 at (20,
        // 30), and a view wider than tall is clipped at top and bottom.
        canvas.drawCircle((float) cx, (float) cy, (float) (this.getWidth() / 2), this.fillPaint);
        if (!TextUtils.isEmpty(this.hintText)) {
            int x = this.getWidth() / 2;
            Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
            float fontHeight = fontMetrics.bottom - fontMetrics.top;
            // Centres the text box vertically: the box top is at (height - fontHeight) / 2 and the
            // baseline is the box bottom minus fontMetrics.bottom. Example: height 40, top -11 and
            // bottom 3 give fontHeight 14 and baseY = 40 - 13 - 3 = 24.
            float baseY = (float) this.getHeight() - ((float) this.getHeight() - fontHeight) / 2.0F - fontMetrics.bottom;
            canvas.drawText(this.hintText, (float) x, baseY, this.textPaint);
        }
    }
}
