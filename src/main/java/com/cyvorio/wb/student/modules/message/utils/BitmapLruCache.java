/*
 * LruCache that measures each entry by its bitmap's byte count, so the limit passed in counts
 * bytes rather than entries.
 */
package com.cyvorio.wb.student.modules.message.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Bitmap缓存
 * 
 * */
final class BitmapLruCache extends LruCache {

	final BitmapCache cache;

	BitmapLruCache(BitmapCache cache, int maxSize) {
		super(maxSize);
		this.cache = cache;
	}
	@Override
	protected final int sizeOf(Object key, Object value) {
		Bitmap bitmap = (Bitmap) value;
		// For example a 160×160 ARGB_8888 bitmap has 640 row bytes and counts as 102,400.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
