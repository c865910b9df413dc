/*
 * Lazily creates one Handler on the main looper and queues runnables on it, either at once or
 * after a delay.
 */
package com.solsabex.framework.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the given runnables on the main thread (they touch views), now or after a delay.
 */
public final class BackgroundExecutor {

	private static Handler handler;

	/**
	 * synchronized so that two threads calling at the same moment still create only one Handler.
	 * post and runDelayed call it as well, so they work even before FrameworkInitializer has run.
	 */
	static synchronized void init() {
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper());
		}
	}

	public static void post(Runnable runnable) {
		init();
		handler.post(runnable);
	}

	public static void runDelayed(Runnable runnable, long delayMillis) {
		init();
		handler.postDelayed(runnable, delayMillis);
	}
}
