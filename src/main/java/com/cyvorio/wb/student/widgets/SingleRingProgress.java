/*
 * Each draw paints a full 360-degree arc in the unfinished colour, then an arc of 360 × progress
 * degrees in the finished colour over it. Both use one round-capped 5 dp stroke paint.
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
 * One progress ring: the unfinished track with the finished arc over it, starting at the top and
 * running clockwise (the single-ring form of DoubleRingProgress).
 */
public class SingleRingProgress extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private final int ringStrokeWidth = DensityUtils.dip2px(5.0F);
    private float progress;

    public SingleRingProgress(Context context) {
        super(context);
        initRing();
    }

    public SingleRingProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRing();
    }

    private void initRing() {
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringStrokeWidth);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Fraction of a full turn, 0 to 1.
     */
    public final void setProgress(float progress) {
        // Stored as given; postInvalidate lets this be called from any thread.
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bounds are inset by the stroke width on every side, so the stroke, which is centred on
        // the oval, stays inside the view.
        ringBounds.set(ringStrokeWidth, ringStrokeWidth, getWidth() - ringStrokeWidth, getHeight() - ringStrokeWidth);
        ringPaint.setColor(getResources().getColor(R.color.color_result_ring_unfinished_outter));
        canvas.drawArc(ringBounds, 270, 360, false, ringPaint);
        ringPaint.setColor(getResources().getColor(R.color.color_result_ring_finished_outter));
        // The canvas measures angles clockwise from 3 o'clock, so 270 is the top. E.g. progress
        // 0.25 sweeps 90 degrees, from the top round to the right.
        canvas.drawArc(ringBounds, 270, 360 * progress, false, ringPaint);
    }
}
