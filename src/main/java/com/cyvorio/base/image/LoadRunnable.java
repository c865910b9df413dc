package com.cyvorio.base.image;

import android.graphics.Bitmap;

import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.c.a.b.f_2;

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
        // Options are built fresh for every load.
        d_2 options = new e_2()
                .a(0).b(0)
                .c(0).a(false).b(true).b()
                .a(Bitmap.Config.RGB_565).d();
        if (listener != null) {
            // The tag is set on the listener before the load starts.
            listener.setTag(tag);
        }
        @SuppressWarnings("deprecation")

        String uri = url;
        if (uri == null) {
            uri = "";
        }
        try {

            // No view is passed, so the bitmap reaches the caller only through the listener.
            f_2.a().a(uri
                    , null, options,
                    listener, null);
        } catch (Throwable e) {
            // Failures are printed on the executor thread and not rethrown.
            e.printStackTrace();

        }
    }
}
