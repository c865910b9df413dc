package com.cyvorio.base.image;

import android.graphics.Bitmap;

/**
 * The type Circle displayer.
 */
public final class CircleDisplayer implements com.c.a.b.c.a_2 {
    /**
     * The Border width.
     */
    protected final float borderWidth = 0;
    /**
     * The Border color.
     */
    protected final Integer borderColor = null;

    @Override
    public final void a(Bitmap bitmap, com.c.a.b.e.a_2 imageAware, com.c.a.b.a.g loadedFrom) {
        // Targets other than com.c.a.b.e.b_2 are rejected with IllegalArgumentException.
        if (!(imageAware instanceof com.c.a.b.e.b_2)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }
        // borderColor is null, so the drawable draws no border.
        imageAware.a(new CircleDrawable(bitmap, borderColor, borderWidth));
    }
}
