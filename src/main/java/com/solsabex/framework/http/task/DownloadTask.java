/*
 * Adds a stop switch to ByteArrayResponseHandler by refusing chunks after cancel().
 */
package com.solsabex.framework.http.task;

import com.solsabex.framework.http.handler.ByteArrayResponseHandler;

/**
 * A body download that can be stopped: after cancel() no more data is taken.
 */
public class DownloadTask extends ByteArrayResponseHandler {

    /**
     * volatile so that a cancel() on another thread is seen by the thread delivering data.
     */
    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    @Override
    public boolean onData(byte[] buffer, int offset, int length) {
        // A refused chunk makes HttpRequestEngine stop reading and mark the response cancelled;
        // bytes already kept stay in getData.
        return !cancelled && super.onData(buffer, offset, length);
    }
}
