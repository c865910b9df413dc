/*
 * Draws two concentric progress rings, each a full background ring in an "unfinished" colour with
 * a clockwise arc in a "finished" colour on top, both starting at the top of the view. The two
 * setters store fractions and schedule a redraw; onDraw derives both ring bounds from the current
 * size and the stroke width fixed in initRing.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cyvorio.base.image.DensityUtils;
import com.cyvorio.student.grammar.R;

public class DoubleRingProgress extends View {
	
	private Paint ringPaint;
	
	private RectF ringBounds;
	
	private int ringStrokeWidth = 0;
	
	/**
	 * Fraction of the outer ring filled: 0 shows none, 1 a full circle, since the sweep is 360
	 * times this value.
	 */
	private float outerProgress = 0;

	private float innerProgress = 0;
	
	private int colorUnfinishedOuter = 0;
	private int colorUnfinishedInner = 0;
	private int colorFinishedOuter = 0;
	private int colorFinishedInner = 0;

	public DoubleRingProgress(Context context) {		
		super(context);
		initRing();
	}

	public DoubleRingProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);		
		initRing();
	}

	public DoubleRingProgress(Context context, AttributeSet attrs) {		
		super(context, attrs);
		initRing();
	}

	/**
	 * Called by every constructor, so the stroke width, paint and the four colours are fixed for
	 * the view's lifetime.
	 */
	private void initRing() {
		ringStrokeWidth = DensityUtils.dip2px(5.0F);
		ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(ringStrokeWidth);
		ringPaint.setStrokeCap(Paint.Cap.ROUND);
		ringBounds = new RectF();
		
		Resources res = getResources();
		colorUnfinishedOuter = res.getColor(R.color.color_result_ring_unfinished_outter);
		colorUnfinishedInner = res.getColor(R.color.color_result_ring_unfinished_inner);
		colorFinishedOuter = res.getColor(R.color.color_result_ring_finished_outter);
		colorFinishedInner = res.getColor(R.color.color_result_ring_finished_inner);
	}

	public final void setOuterProgress(float outerProgress) {
		this.outerProgress = outerProgress;
		// postInvalidate rather than invalidate lets progress be updated from a thread other than
		// the UI thread.
		postInvalidate();
	}
	
	public final void setInnerProgress(float innerProgress) {
		this.innerProgress = innerProgress;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Inset by one stroke width so the outer ring, whose stroke is centred on these bounds,
		// stays inside the view.
		ringBounds.set(ringStrokeWidth, ringStrokeWidth, getWidth() - ringStrokeWidth, getHeight() - ringStrokeWidth);	
		
		ringPaint.setColor(colorUnfinishedOuter);
		// 270 degrees is the top of the oval, as Canvas angles run clockwise from the right-hand
		// side.
		canvas.drawArc(ringBounds, 270, 360, false, ringPaint);
		
		ringPaint.setColor(colorFinishedOuter);
		canvas.drawArc(ringBounds, 270, 360 * outerProgress, false, ringPaint);
		
		// Inset one more stroke width: with stroke w, the outer ring covers insets w/2 to 3w/2 and
		// the inner 3w/2 to 5w/2, so the rings touch without a gap.
		ringBounds.set(ringStrokeWidth * 2, ringStrokeWidth * 2, getWidth() - ringStrokeWidth * 2, getHeight() - ringStrokeWidth * 2);
		ringPaint.setColor(colorUnfinishedInner);
		canvas.drawArc(ringBounds, 270, 360, false, ringPaint);

		ringPaint.setColor(colorFinishedInner);
		canvas.drawArc(ringBounds, 270, 360 * innerProgress, false, ringPaint);
	}	
}
