/*
 * A lazily created singleton that configures Universal Image Loader once. The configuration uses
 * an unlimited disk cache under an images directory, MD5 file names, LIFO task order, and a memory
 * cache wrapped in LoaderMemoryCache. display shows a URL in an ImageView, using a default image
 * for an empty URL or a failed load. loadAsync posts a LoadRunnable to the background executor,
 * which delivers the bitmap to an ImageLoadListener. getCacheFile looks up the disk-cache file
 * that ImageLoadListener deletes on failure.
 */
package com.cyvorio.base.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.solsabex.framework.config.DbConfig;
import com.solsabex.framework.utils.BackgroundExecutor;
import com.solsabex.framework.utils.BaseApp;

import java.io.File;

/**
 * Image loader
 *
 */
public final class ImageLoader {

    private DiskCache diskCache;

    private MemoryCache memoryCache;

    private static ImageLoader instance;

    /**
     * Library methods can only be used after this constructor has called init. That is why display
     * calls getInstance before touching the library.
     */
    private ImageLoader() {

        // initDisk
        File cacheRoot = DbConfig.getInstance().getDir();
        File imageRoot = new File(cacheRoot, "images");
        if (!imageRoot.exists()) {
            imageRoot.mkdirs();
        }
        diskCache = new UnlimitedDiskCache(imageRoot);

        // init memory
        if (memoryCache == null) {
            // memoryCache is always null at this point in the constructor, so the default memory
            // cache is always created here before being wrapped.
            memoryCache = DefaultConfigurationFactory.createMemoryCache(BaseApp.getAppContext(), 0);
        }
        // The fuzzy key comparator, together with denyCacheImageMultipleSizesInMemory, makes a new
        // put replace any cached entry for the same URI at another size, so only one size of each
        // image is kept in memory.
        memoryCache = new LoaderMemoryCache(this, memoryCache,
                MemoryCacheUtils.createFuzzyKeyComparator());

        // config
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                BaseApp.getAppContext())
                .denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).diskCache(diskCache)
                .memoryCache(memoryCache).build();

        // init
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
    }

    /**
     * The instance is created lazily on the first call; the constructor also passes the built
     * config to the library loader.
     */
    public final static ImageLoader getInstance() {
        // The first caller triggers construction; every later call returns the same object.
        if (ImageLoader.instance == null) {
            instance = new ImageLoader();
        }
        return ImageLoader.instance;
    }

    public final void loadAsync(String url, Object tag, ImageLoadListener listener) {
        // The listener is called back by the library, not by this method.
        BackgroundExecutor.post(new LoadRunnable(this, listener, tag, url));
    }

    public static void display(String url, ImageView view, int defaultImage, BitmapDisplayer customerDisplay) {
        // Called for its side effect: it makes sure the library has been initialized before the
        // calls below.
        getInstance();
        @SuppressWarnings("deprecation")


        // customerDisplay
        BitmapDisplayer displayer = customerDisplay;
        // A null displayer falls back to SimpleBitmapDisplayer.
        if (displayer == null) {

            displayer = new SimpleBitmapDisplayer();
        }

        // cancel
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().cancelDisplayTask(view);

        // option
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(defaultImage)
                .showImageOnFail(defaultImage)
                .displayer(displayer)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        // load
        try {
            // A null URL becomes an empty string, and showImageForEmptyUri then displays
            // defaultImage.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
                    url == null ? "" : url, view,
                    options);
        } catch (Exception e) {
            // Exceptions from the library are only printed, and the view keeps whatever it showed
            // before.
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    public final File getCacheFile(String url) {
        // Returns null when there is no disk cache or no cached file for the URL.
        return diskCache != null ? diskCache.get(url) != null ? diskCache.get(url) : null
                : null;
    }
}
