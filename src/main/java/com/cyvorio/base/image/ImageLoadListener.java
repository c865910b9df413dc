/*
 * Adapts Universal Image Loader's four loading callbacks into a single onBitmapLoaded callback. A
 * completed load passes its bitmap, while failure or cancellation passes null. Before reporting
 * failure or cancellation, it deletes the URI's disk-cache file if one exists. That way a later
 * load of the same URI does not find the file in the disk cache.
 */
package com.cyvorio.base.image;

import android.graphics.Bitmap;

import java.io.File;
import android.view.View;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public abstract class ImageLoadListener implements ImageLoadingListener {
    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // getInstance creates and configures the loader if it does not yet exist, so this lookup
        // always has a disk cache to search.
        File cacheFile = ImageLoader.getInstance().getCacheFile(imageUri);
        if (cacheFile != null && cacheFile.exists()) {
            cacheFile.delete();
        }
        onBitmapLoaded((Bitmap) null);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        onBitmapLoaded(loadedImage);
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
        File cacheFile = ImageLoader.getInstance().getCacheFile(imageUri);
        if (cacheFile != null && cacheFile.exists()) {
            cacheFile.delete();
        }
        onBitmapLoaded((Bitmap) null);
    }

    /**
     * Called with null from onLoadingFailed and onLoadingCancelled, and with the loaded image
     * from onLoadingComplete.
     */
    public abstract void onBitmapLoaded(Bitmap bitmap);

    /**
     * LoadRunnable sets this to the caller's tag before each load starts.
     */
    private Object tag;

    public final void setTag(Object tag) {
        this.tag = tag;
    }
}
