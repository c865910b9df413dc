package com.cyvorio.base.image;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * A background task that starts a Universal Image Loader load for one URL and sends the result to
 * an ImageLoadListener. The loaded image is cached on disk but not in memory, and decoded as
 * RGB_565. The listener's tag is set before the load, so it is in place when the callbacks arrive.
 */
final class LoadRunnable implements Runnable {
    private final ImageLoadListener listener;
    private final Object tag;
    final ImageLoader owner;
    private final String url;

    LoadRunnable(ImageLoader owner, ImageLoadListener listener, Object tag, String url) {
        this.owner = owner;
        this.listener = listener;
        this.tag = tag;
        this.url = url;
    }

    @Override
    public final void run() {
        // The 0 resource ids mean no placeholder images are set. cacheInMemory(false) keeps these
        // background loads out of the memory cache that display uses.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(0).showImageForEmptyUri(0)
                .showImageOnFail(0).cacheInMemory(false).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // A null listener is still passed on to loadImage; only the tag step is skipped.
        if (listener != null) {
            listener.setTag(tag);
        }
        @SuppressWarnings("deprecation")

        String uri = url;
        if (uri == null) {
            // A null URL is loaded as an empty string rather than passed as null.
            uri = "";
        }
        try {

            com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(uri
                    , null, options,
                    listener, null);
        } catch (Throwable e) {
            // Any Throwable is only printed. In that case this code makes no call to the listener.
            e.printStackTrace();

        }
    }
}
