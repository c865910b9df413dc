/*
 * Draws a bitmap clipped to a circle. A paint whose BitmapShader fills a circle centered at
 * (radius, radius) does the clipping. When the bounds change, the shader's local matrix scales the
 * bitmap to the bounds and the radius is recomputed from them. An optional border is stroked at
 * innerRadius so its outer edge lands on the circle's edge.
 */
package com.cyvorio.base.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * The type Circle drawable.
 */
public final class CircleDrawable extends Drawable {

    /**
     * The Radius.
     */
    protected float radius;
    /**
     * The Inner radius.
     */
    protected float innerRadius;

    /**
     * The Shader.
     */
    protected final BitmapShader shader;
    /**
     * The Paint.
     */
    protected final Paint paint;
    /**
     * The Bounds rect.
     */
    protected final RectF rect = new RectF();
    /**
     * The Border paint.
     */
    protected final Paint borderPaint;
    /**
     * The Border width.
     */
    protected final float borderWidth;

    /**
     * The Bitmap rect.
     */
    protected final RectF bitmapRect;

    /**
     * Instantiates a new Circle drawable.
     *
     * @param bitmap      the bitmap
     * @param borderColor the border color
     * @param borderWidth the border width
     */
    public CircleDrawable(Bitmap bitmap, Integer borderColor, float borderWidth) {
        // Integer division happens before the value becomes a float. A 101×80 bitmap gives 80 / 2
        // = 40, and an odd side such as 101 gives 50, not 50.5.
        radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2;

        // CLAMP repeats the edge pixels beyond the bitmap; this is only reached if the scaled
        // bitmap does not cover the circle.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);

        bitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        paint.setFilterBitmap(true);
        paint.setDither(true);

        if (borderColor == null) {
            borderPaint = null;
        } else {
            borderPaint = new Paint();
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setAntiAlias(true);
        }

        this.borderWidth = borderWidth;
        // A stroke is centered on its path. Moving it in by half the width keeps the whole border
        // inside the circle; for example, radius 40 with width 4 gives an inner radius of 38.
        innerRadius = radius - borderWidth / 2;
    }

    @Override
    public final void draw(Canvas canvas) {
        // The center is measured from the canvas origin, so the circle spans 0 to 2×radius on each
        // axis.
        canvas.drawCircle(radius, radius, radius, paint);
        if (borderPaint != null) {
            canvas.drawCircle(radius, radius, innerRadius, borderPaint);
        }
    }

    @Override
    public final int getOpacity() {
        // Translucent because the corners outside the circle are left unpainted.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        rect.set(0, 0, bounds.width(), bounds.height());

        // The radius follows the shorter side. For example, 200×100 bounds give radius 50, so the
        // circle touches the top and bottom edges and covers the left 100 px.
        radius = Math.min(bounds.width(), bounds.height()) / 2;
        innerRadius = radius - borderWidth / 2;


        // Resize the original bitmap to fit the new bound
        Matrix shaderMatrix = new Matrix();

        // FILL scales x and y separately, so a bitmap whose aspect ratio differs from the bounds
        // is stretched. For example, a 100×50 bitmap in 200×200 bounds is scaled ×2 across and ×4
        // down.
        shaderMatrix.setRectToRect(bitmapRect, rect, Matrix.ScaleToFit.FILL);
        shader.setLocalMatrix(shaderMatrix);
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }
}
