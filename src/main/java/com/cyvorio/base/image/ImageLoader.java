package com.cyvorio.base.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.c.a.b.f_2;
import com.c.a.b.h;
import com.c.a.b.j;
import com.solsabex.framework.config.DbConfig;
import com.solsabex.framework.utils.BackgroundExecutor;
import com.solsabex.framework.utils.BaseApp;

import java.io.File;

/**
 * Image loader
 *
 */
public final class ImageLoader {

    private com.c.a.a.a.a_2 diskCache;

    private com.c.a.a.b.a_2 memoryCache;

    private static ImageLoader instance;

    private ImageLoader() {

        // initDisk
        File cacheRoot = DbConfig.getInstance().getDir();
        // Images go into an "images" subfolder of the DbConfig directory, which is created if
        // missing.
        File imageRoot = new File(cacheRoot, "images");
        if (!imageRoot.exists()) {
            imageRoot.mkdirs();
        }
        diskCache = new com.c.a.a.a.a.b_2(imageRoot);

        // init memory
        if (memoryCache == null) {
            memoryCache = com.c.a.b.a_2.a(BaseApp.getAppContext(), 0);
        }
        // The wrapper turns any failure while storing a bitmap into false instead of an exception.
        memoryCache = new LoaderMemoryCache(this, memoryCache,
                com.c.a.c.f.a());

        // config
        h config = new j(
                BaseApp.getAppContext()).a()
                .b().a(new com.c.a.a.a.b.c_2())
                .a(com.c.a.b.a.h.b).a(diskCache)
                .a(memoryCache).c().d();

        // init
        f_2.a().a(config);
    }

    /**
     * The instance is created lazily on the first call; the constructor also passes the built
     * config to f_2.a().
     */
    public final static ImageLoader getInstance() {
        if (ImageLoader.instance == null) {
            instance = new ImageLoader();
        }
        return ImageLoader.instance;
    }

    public final void loadAsync(String url, Object tag, ImageLoadListener listener) {
        // Loading runs on BackgroundExecutor; results arrive only through the listener.
        BackgroundExecutor.execute(new LoadRunnable(this, listener, tag, url));
    }

    public static void display(String url, ImageView view, int defaultImage, com.c.a.b.c.a_2 customerDisplay) {
        @SuppressWarnings("deprecation")


        // customerDisplay
        com.c.a.b.c.a_2 displayer = customerDisplay;
        // A null displayer falls back to com.c.a.b.c.c_2.
        if (displayer == null) {

            displayer = new com.c.a.b.c.c_2();
        }

        // cancel
        f_2.a().a(view);

        // option
        d_2 options = new e_2()
                .b(defaultImage)
                .c(defaultImage)
                .a(displayer)
                .a(true).b(true).b()
                .a(Bitmap.Config.RGB_565).d();

        // load
        try {
            // A null url becomes an empty string. Exceptions are printed and not passed to the
            // caller.
            f_2.a().a(
                    url == null ? "" : url, view,
                    options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    public final File getCacheFile(String url) {
        // Null when there is no disk cache or no entry for the url.
        return diskCache != null ? diskCache.a(url) != null ? diskCache.a(url) : null
                : null;
    }
}
