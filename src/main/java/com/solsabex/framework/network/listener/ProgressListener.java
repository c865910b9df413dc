/*
 * Single-method callback for progress reports, so callers can pass a lambda.
 */
package com.solsabex.framework.network.listener;

public interface ProgressListener {

	/** progress from 0 to 1 */
	void onProgress(float progress);
}
