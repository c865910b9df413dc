/*
 * Lazily created singleton wrapper. load() first makes sure the app's ImageLoader exists, then
 * asks Universal Image Loader for the bitmap on the calling thread, and returns null on any
 * exception.
 */
package com.cyvorio.wb.student.base.util;

import android.graphics.Bitmap;

import com.cyvorio.base.image.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

/**
 * Loads an image (http, file or content uri) synchronously through the app's image loader and its
 * caches, scaled down to about the given size (null = full size).
 */
public final class BitmapLoader {
    private static BitmapLoader instance;

    public static BitmapLoader getInstance() {
        if (instance == null) {
            instance = new BitmapLoader();
            // Touched once, on first use, so the app's ImageLoader singleton exists before the
            // library loader is used.
            ImageLoader.getInstance();
        }
        return instance;
    }

    public static Bitmap load(String uri, ImageSize size) {
        getInstance();
        String path = uri != null && uri.startsWith("/") ? "file://" + uri : uri;
        try {
            return com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImageSync(path, size);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
