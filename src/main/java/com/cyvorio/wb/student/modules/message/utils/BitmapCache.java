/*
 * Process-wide in-memory bitmap cache keyed by string, created lazily once and limited to an
 * eighth of the maximum heap in bytes; for example a 64 MB heap gives an 8 MB limit.
 */
package com.cyvorio.wb.student.modules.message.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Bitmap控制器
 * 
 */
public final class BitmapCache {

	private LruCache memoryCache = null;

	private static BitmapCache instance = null;

	private BitmapCache() {
		memoryCache = new BitmapLruCache(this,
				(int) (Runtime.getRuntime().maxMemory() / 8));
	}

	/**
	 * synchronized keeps two threads from each creating an instance.
	 */
	public static synchronized BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}

	public Bitmap get(String key) {
		return (Bitmap) memoryCache.get(key);
	}

	public Bitmap put(String key, Bitmap bitmap) {
		return (Bitmap) memoryCache.put(key, bitmap);
	}
}
