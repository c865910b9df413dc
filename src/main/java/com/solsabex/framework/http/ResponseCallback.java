/*
 * Callbacks for a response as it arrives: status code, transfer progress, text or byte chunks,
 * plus cancellation and completion queries.
 */
package com.solsabex.framework.http;

public abstract interface ResponseCallback
{

	public abstract void onStatusCode(int code);

	public abstract boolean isCancelled();

	public abstract boolean onTransferred(long current, long total);

	public abstract boolean onContent(String content);

	public abstract boolean onData(byte buffer[], int offset, int length);

	public abstract boolean isFinished();
	
}
