/*
 * Prepares the main-thread Handler early; calling init() again has no further effect.
 */
package com.solsabex.framework.utils;

/**
 * Process-wide start of the framework: binds BackgroundExecutor to the main looper.
 */
public final class FrameworkInitializer {

	public static void init() {
		BackgroundExecutor.init();
	}
}
