package com.cyvorio.base.image;

import android.graphics.Bitmap;

import java.util.Comparator;

final class LoaderMemoryCache extends com.c.a.a.b.a.a_2 {
    final ImageLoader owner;

    LoaderMemoryCache(ImageLoader owner, com.c.a.a.b.a_2 aCache, Comparator<String> aSpecialComparator) {
        super(aCache, aSpecialComparator);
        this.owner = owner;
    }

    @Override
    public final boolean a(String url, Bitmap bitmap) {
        // Catches Throwable, so errors such as OutOfMemoryError also yield false instead of
        // propagating.
        try {
            return super.a(url, bitmap);
        } catch (Throwable t) {
            return false;
        }
    }
}
