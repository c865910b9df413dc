package com.cyvorio.base.image;

import android.graphics.Bitmap;

import java.io.File;

public abstract class ImageLoadListener implements com.c.a.b.f.a_2 {
    @Override
    public final void a() {
    }

    @Override
    public final void a(String imageUri) {
        // Removes the disk-cached file for this uri, if any, before reporting a null bitmap.
        File cacheFile = ImageLoader.getInstance().getCacheFile(imageUri);
        if (cacheFile != null && cacheFile.exists()) {
            cacheFile.delete();
        }
        onBitmapLoaded((Bitmap) null);
    }

    @Override
    public final void a(String imageUri, Bitmap loadedImage) {
        onBitmapLoaded(loadedImage);
    }

    @Override
    public final void b(String imageUri) {
        File cacheFile = ImageLoader.getInstance().getCacheFile(imageUri);
        if (cacheFile != null && cacheFile.exists()) {
            cacheFile.delete();
        }
        onBitmapLoaded((Bitmap) null);
    }

    /**
     * Called with null from a(String) and b(String), and with the loaded image from a(String,
     * Bitmap).
     */
    public abstract void onBitmapLoaded(Bitmap bitmap);

    private Object tag;

    public final void setTag(Object tag) {
        this.tag = tag;
    }
}
