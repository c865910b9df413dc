/*
 * Prepares a photo file for upload as JPEG bytes. compressImageFile reads the image size, decodes
 * a subsampled RGB_565 bitmap, then applyExifOrientation mirrors and rotates it using the tag that
 * readOrientation maps. compressToJpeg then lowers the JPEG quality until the output fits the size
 * limit. Each step recycles the bitmap it was given once it is done, so a bitmap must not be
 * reused after being passed on.
 */
package com.cyvorio.wb.student.modules.common2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.solsabex.framework.log.Log2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class PhotoProcessor {
    /**
     * postScale comes before postRotate, so the mirror is applied first and the rotation second.
     * For EXIF value 5 the image is flipped horizontally and then turned 270 degrees.
     */
    public static Bitmap applyExifOrientation(Bitmap bitmap, String path) {
        OrientationInfo info = readOrientation(path);
        Matrix transform = new Matrix();
        if (info.mirrored) {
            transform.postScale(-1.0f, 1.0f);
        }
        if (info.rotation != 0) {
            transform.postRotate((float) info.rotation);
        }
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                transform, true);
        // createBitmap can return the same instance when the matrix leaves the image unchanged.
        // Recycling only a different instance keeps the returned bitmap usable.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    // Lowers the JPEG quality in steps of 10 until the result is at most 150 KB.
    private static byte[] compressToJpeg(Bitmap bitmap) {
        int quality = 80;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The first pass always uses quality 80. If that is already small enough, the loop
            // never runs.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            // Integer division rounds down, so up to 153,599 bytes (150 KB plus 1,023 bytes) still
            // counts as 150 and passes.
            int sizeKb = baos.toByteArray().length / 1024;
            // The loop ends at quality 0 even if the output is still over the limit, and the bytes
            // from quality 0 are returned.
            while (sizeKb > 150 && quality > 0) {
                baos.reset();
                quality -= 10;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                sizeKb = baos.toByteArray().length / 1024;
            }
            return baos.toByteArray();
        } finally {
            // The bitmap is recycled on every path, including when compress throws, so the caller
            // loses it.
            bitmap.recycle();
        }
    }

    public static byte[] compressImageFile(String path) {
        int scale = 1;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight without allocating pixels. The flag
        // is cleared before the real decode.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        opts.inJustDecodeBounds = false;
        int width = opts.outWidth;
        int height = opts.outHeight;
        // Scale is the smaller of the rounded height/800 and width/600 ratios. For 1200x3200, the
        // height ratio gives 4 and the width ratio gives 2, so the image is sampled at 2. A
        // 650x300 image gives 0 and 1, so scale becomes 0, which BitmapFactory treats as 1.
        if (width > 600 || height > 800) {
            scale = Math.round(((float) height) / 800.0f);
            int widthScale = Math.round(((float) width) / 600.0f);
            if (scale >= widthScale) {
                scale = widthScale;
            }
        }
        opts.inSampleSize = scale;
        // RGB_565 uses two bytes per pixel and drops alpha, which suits JPEG output.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        try {
            // Any failure, including a null bitmap from an unreadable file that reaches getWidth,
            // is caught here and makes the method return null.
            return compressToJpeg(applyExifOrientation(bitmap, path));
        } catch (Throwable ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static OrientationInfo readOrientation(String path) {
        int rotation = 0;
        boolean mirrored = false;
        try {
            // A missing Orientation tag defaults to 1, meaning no change. Values outside 1 to 8
            // also fall through to no change.
            switch (new ExifInterface(path).getAttributeInt("Orientation", 1)) {
                case 1:
                    break;
                case 2:
                    mirrored = true;
                    break;
                case 3:
                    rotation = 180;
                    break;
                case 4:
                    mirrored = true;
                    rotation = 180;
                    break;
                case 5:
                    mirrored = true;
                    rotation = 270;
                    break;
                case 6:
                    rotation = 90;
                    break;
                case 7:
                    mirrored = true;
                    rotation = 90;
                    break;
                case 8:
                    rotation = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            // If the EXIF tags cannot be read, the photo is treated as unrotated and unmirrored.
            Log2.error("Can't read EXIF tags from file [%s]", path);
        }
        return new OrientationInfo(rotation, mirrored);
    }
}
