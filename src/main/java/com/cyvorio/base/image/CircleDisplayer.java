/*
 * A Universal Image Loader displayer that wraps each loaded bitmap in a CircleDrawable and sets it
 * on the target view. The border width is fixed at 0 and the color at null, so every drawable it
 * creates is drawn without a border.
 */
package com.cyvorio.base.image;

import android.graphics.Bitmap;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * The type Circle displayer.
 */
public final class CircleDisplayer implements BitmapDisplayer {
    /**
     * The Border width.
     */
    protected final float borderWidth = 0;
    /**
     * The Border color.
     */
    protected final Integer borderColor = null;

    @Override
    public final void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // Targets other than ImageViewAware are rejected with IllegalArgumentException.
        if (!(imageAware instanceof ImageViewAware)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }
        // With borderColor null, CircleDrawable creates no border paint, and only the circular
        // image is drawn.
        imageAware.setImageDrawable(new CircleDrawable(bitmap, borderColor, borderWidth));
    }
}
