package com.cyvorio.base.image;

import android.graphics.Bitmap;

import java.util.Comparator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.FuzzyKeyMemoryCache;

/**
 * The memory cache installed in the library's configuration. It keeps the fuzzy-key behaviour of
 * its base class, where a new put removes entries whose keys the comparator treats as equal. Any
 * Throwable thrown while storing a bitmap, such as an OutOfMemoryError, is caught, and put returns
 * false instead of throwing out of the load.
 */
final class LoaderMemoryCache extends FuzzyKeyMemoryCache {
    final ImageLoader owner;

    LoaderMemoryCache(ImageLoader owner, MemoryCache aCache, Comparator<String> aSpecialComparator) {
        super(aCache, aSpecialComparator);
        this.owner = owner;
    }

    @Override
    public final boolean put(String url, Bitmap bitmap) {
        try {
            return super.put(url, bitmap);
        } catch (Throwable t) {
            return false;
        }
    }
}
