/*
 * Draws a circular progress ring. A full track circle is drawn first, then a progress arc over it,
 * both stroked 1.5dp wide inside a square centred on the smaller side of the view. progress is a
 * percentage, and both constructors set it to 90.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {
    private Paint trackPaint;
    private Paint progressPaint;
    private Paint textPaint;
    private float density;
    private RectF bounds;
    private int progress;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.density = 1.0f;
        this.progress = 90;
        initPaints();
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.density = 1.0f;
        this.progress = 90;
        initPaints();
    }

    private void initPaints() {
        // density scales the stroke width, the padding and the text size. It replaces the 1.0 that
        // the constructors assigned before this call.
        this.density = getResources().getDisplayMetrics().density;
        this.bounds = new RectF();
        this.trackPaint = new Paint(1);
        this.trackPaint.setAntiAlias(true);
        this.trackPaint.setStrokeWidth(this.density * 1.5f);
        this.trackPaint.setStyle(Paint.Style.STROKE);
        this.trackPaint.setStrokeCap(Paint.Cap.ROUND);
        this.trackPaint.setStrokeJoin(Paint.Join.ROUND);
        this.trackPaint.setColor(-1118482);
        this.progressPaint = new Paint(1);
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setStrokeWidth(this.density * 1.5f);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setStrokeCap(Paint.Cap.ROUND);
        this.progressPaint.setStrokeJoin(Paint.Join.ROUND);
        this.progressPaint.setColor(-12142711);
        this.textPaint = new Paint(1);
        this.textPaint.setColor(-12727631);
        this.textPaint.setTextSize(18.0f * this.density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = getWidth();
        // The inset from the square's edge is the stroke width plus 4dp. For example, density 2
        // gives 3 + 8 = 11px.
        float padding = this.trackPaint.getStrokeWidth() + (4.0f * this.density);
        // size becomes the smaller of width and height, so the ring stays a circle.
        if (getHeight() < size) {
            size = getHeight();
        }
        // For example, a 300x200 view at density 2 gives size 200, an x offset of 50 and bounds
        // (61, 11, 239, 189), a 178px circle. The offsets use integer division.
        this.bounds.set(padding + ((float) ((getWidth() - size) / 2)), padding + ((float) ((getHeight() - size) / 2)), ((float) ((getWidth() - size) / 2)) + (((float) size) - padding), ((float) ((getHeight() - size) / 2)) + (((float) size) - padding));
        canvas.drawArc(this.bounds, 0.0f, 360.0f, false, this.trackPaint);
        // The arc starts at -90°, the top, and sweeps clockwise 3.6° per percent. For example, 90
        // sweeps 324°.
        canvas.drawArc(this.bounds, -90.0f, ((float) this.progress) * 3.6f, false, this.progressPaint);
    }
}
