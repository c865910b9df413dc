/*
 * Static bitmap helpers that decode a file, resample a bitmap into a target size, or clip an image
 * by a mask's alpha. scaleAndCrop and maskWith return new ARGB_8888 bitmaps and leave their inputs
 * as they are.
 */
package com.cyvorio.wb.student.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.widget.ImageView;

/**
 * Bitmap helpers of the chat thumbnails: load, scale/crop to a size, cut to a mask's shape.
 */
public final class BitmapSaver {

    public static Bitmap loadBitmap(String path) {
        // Returns null for a null path.
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    /** Scales to width x height; CENTER_CROP keeps the aspect ratio and cuts the overflow. */
    public static Bitmap scaleAndCrop(Bitmap src, int width, int height, ImageView.ScaleType scaleType) {
        // Any scale type other than CENTER_CROP draws the whole source stretched to width x
        // height, without keeping its aspect ratio.
        Rect from = new Rect(0, 0, src.getWidth(), src.getHeight());
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            // Picks the larger scale so the source covers the target, then takes a centred source
            // window equal to the target size divided by that scale: a 400x200 source into 100x100
            // gives scale 0.5 and a 200x200 window from x 100 to 300.
            float scale = Math.max((float) width / src.getWidth(), (float) height / src.getHeight());
            int w = Math.round(width / scale);
            int h = Math.round(height / scale);
            from.set((src.getWidth() - w) / 2, (src.getHeight() - h) / 2, (src.getWidth() + w) / 2, (src.getHeight() + h) / 2);
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // FILTER_BITMAP_FLAG smooths the resampling.
        new Canvas(out).drawBitmap(src, from, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    /** The image drawn only where the mask (stretched to its size) is opaque. */
    public static Bitmap maskWith(Bitmap image, Bitmap mask) {
        Bitmap out = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The mask is stretched to the image's size and drawn first.
        canvas.drawBitmap(mask, new Rect(0, 0, mask.getWidth(), mask.getHeight()), new Rect(0, 0, out.getWidth(), out.getHeight()), paint);
        // SRC_IN then keeps the image only where the mask left alpha; the image itself is drawn
        // unscaled at the origin.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(image, 0, 0, paint);
        return out;
    }
}
