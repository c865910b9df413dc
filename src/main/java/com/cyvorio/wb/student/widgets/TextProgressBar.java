/*
 * setProgress clamps the value and either shows it at once or resets the shown value to 0. Each
 * onDraw paints the grey track, the fill up to the shown value and its number. While the shown
 * value is below progress, it adds 2 and asks for another draw 16 ms later.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cyvorio.base.image.DensityUtils;
import com.cyvorio.student.grammar.R;

/**
 * A horizontal bar of a percentage (0 to 100) with the number written on it. When animated, the
 * bar grows from 0 to the value.
 */
public class TextProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private boolean animated;
    private int progress;
    private int shown;

    public TextProgressBar(Context context) {
        super(context);
        paint.setTextSize(DensityUtils.dip2px(11.0F));
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(DensityUtils.dip2px(11.0F));
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        // setAnimated must be called before this to take effect, and each animated call restarts
        // from 0.
        shown = animated ? 0 : this.progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        bar.set(0, 0, getWidth(), getHeight());
        paint.setColor(0xffececec);
        canvas.drawRoundRect(bar, radius, radius, paint);
        // The fill is at least one bar height wide, so a small value still draws a full round cap.
        // E.g. width 200, height 20 and value 3 give 20 rather than 6.
        bar.right = Math.max(getHeight(), getWidth() * shown / 100f);
        paint.setColor(getResources().getColor(R.color.color_main));
        if (shown > 0) {
            canvas.drawRoundRect(bar, radius, radius, paint);
        }
        String text = shown + "%";
        // The text sits half a radius past the fill's end unless that would cross the right edge.
        // When held back inside the fill, it turns white.
        float textX = Math.min(bar.right + radius / 2, getWidth() - paint.measureText(text) - radius);
        paint.setColor(textX < bar.right ? 0xffffffff : 0xff898989);
        canvas.drawText(text, textX, radius - (paint.descent() + paint.ascent()) / 2, paint);
        if (shown < progress) {
            // From 0 to 100 this takes 50 steps, about 0.8 s at 16 ms each.
            shown = Math.min(progress, shown + 2);
            postInvalidateDelayed(16);
        }
    }
}
