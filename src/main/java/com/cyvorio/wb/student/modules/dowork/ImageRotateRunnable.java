/*
 * Runnable that rotates the editor's current bitmap a quarter turn clockwise, stores the result as
 * currentBitmap, sets rotate mode and redraws the display image.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.graphics.Bitmap;
import android.graphics.Matrix;

final class ImageRotateRunnable implements Runnable {
    final ImageProcessFragment fragment;

    ImageRotateRunnable(ImageProcessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.mode = ImageMode.ROTATE;
        Matrix matrix = new Matrix();
        matrix.postRotate(90F);
        // A 90° turn swaps the sides, so a 400×300 bitmap becomes 300×400; the true flag turns on
        // filtering for the result.
        Bitmap newBitmap = Bitmap.createBitmap(fragment.currentBitmap,
                                               0,
                                               0,
                                               fragment.currentBitmap.getWidth(),
                                               fragment.currentBitmap.getHeight(),
                                               matrix,
                                               true);
        // Each run rotates the last result, so four runs bring the image back to its starting
        // orientation.
        fragment.currentBitmap = newBitmap;
        fragment.displayImage.setImageBitmap(fragment.currentBitmap);
        fragment.displayImage.invalidate();
        fragment.displayImage.clearAnimation();
    }
}
