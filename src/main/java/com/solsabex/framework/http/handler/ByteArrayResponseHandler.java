/*
 * Accepts every status, type and chunk, appending each chunk to a memory buffer. Nothing here ever
 * refuses, so the whole body ends up in getData.
 */
package com.solsabex.framework.http.handler;

import com.solsabex.framework.http.ResponseCallback;

import java.io.ByteArrayOutputStream;

/**
 * Keeps the whole body in memory.
 */
public class ByteArrayResponseHandler implements ResponseCallback
{
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	public final byte[] getData()
	{
		// Returns null, not an empty array, when no bytes arrived; each call builds a new array.
		return out.size() == 0 ? null : out.toByteArray();
	}

	@Override
	public void onStatusCode(int code)
	{
	}

	@Override
	public boolean isCancelled()
	{
		return false;
	}

	@Override
	public boolean onTransferred(long current, long total)
	{
		return true;
	}

	@Override
	public boolean onContent(String content)
	{
		return true;
	}

	@Override
	public boolean onData(byte[] buffer, int offset, int length)
	{
		out.write(buffer, offset, length);
		return true;
	}

	@Override
	public boolean isFinished()
	{
		return true;
	}
}
