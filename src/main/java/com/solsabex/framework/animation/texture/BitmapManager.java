/*
 * Caches bitmaps held through SoftReference values in an LruCache, measuring each entry in bytes
 * and recycling a bitmap when its entry leaves the cache. sizeOf measures a bitmap once and keeps
 * the number in a weak map keyed by the reference. entryRemoved recycles the old bitmap of any
 * removed or replaced entry.
 */
package com.solsabex.framework.animation.texture;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 以SoftReference持有Bitmap的缓存，按像素字节数计算大小，移除时回收Bitmap。
 */
public class BitmapManager extends LruCache {
    private static BitmapManager instance = null;
    /**
     * Keyed by the SoftReference object itself, which compares by identity; a recorded size goes
     * away once nothing else holds that reference.
     */
    private final Map<Object, Integer> sizes = new WeakHashMap<Object, Integer>();

    /**
     * @see android.support.v4.util.LruCache#entryRemoved(boolean, Object,
     *      Object, Object)
     */
    @Override
    protected void entryRemoved(boolean evicted, Object key, Object oldValue,
            Object newValue) {
        super.entryRemoved(evicted, (Integer) key,
                (SoftReference) oldValue, (SoftReference) newValue);
        // Recycles only a bitmap that is still reachable and not yet recycled, so a cleared
        // reference or a second removal does nothing.
        if (oldValue != null && ((SoftReference) oldValue).get() != null
                && !((Bitmap) ((SoftReference) oldValue).get()).isRecycled()) {
            ((Bitmap) ((SoftReference) oldValue).get()).recycle();
        }
    }

    /**
     * @see android.support.v4.util.LruCache#sizeOf(Object, Object)
     */
    @Override
    protected int sizeOf(Object key, Object value) {
        SoftReference sf = (SoftReference) value;
        // An entry keeps the size it was first measured with, so adding and removing it agree.
        Integer recorded = sizes.get(value);
        if (recorded != null) {
            return recorded;
        }
        if (sf != null && sf.get() != null
                && !((Bitmap) sf.get()).isRecycled()) {
            Bitmap bm = ((Bitmap) sf.get());

            // Four bytes per pixel, e.g. a 100 x 50 bitmap counts as 20000.
            int size = bm.getWidth() * bm.getHeight() * 4;
            sizes.put(value, size);
            return size;
        } else {
            // A cleared or recycled bitmap counts as 0, and no size is recorded for it.
            return 0;
        }
    }

    protected BitmapManager() {
        // The byte limit is Integer.MAX_VALUE, so size-based eviction starts only once the total
        // exceeds it.
        super(Integer.MAX_VALUE);
    }
}
