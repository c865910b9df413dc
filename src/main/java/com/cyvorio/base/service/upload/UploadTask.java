/*
 * Runs one upload on whatever thread executes it. It tells the callback and the listener that it
 * has started, then requests an upload token and stores the token's domain in preferences. It then
 * hands the request's bytes to UploadManager.put, together with response, progress and cancel
 * helpers that each hold this task. If the token is missing or unusable, it reports the error to
 * the listener and failure to the callback, and stops.
 */
package com.cyvorio.base.service.upload;

import com.cyvorio.base.auth.TokenInfo;
import com.e.a.b.UploadManager;
import com.e.a.b.UploadOptions;
import com.solsabex.framework.network.NetRequester;
import com.solsabex.framework.utils.PreferencesUtils;

/**
 * One upload: fetches a token from the queue's token URL, keeps the token's domain for
 * UploadResponseHandler, then puts the bytes through the upload SDK.
 */
public final class UploadTask implements Runnable
{
    final UploadQueue queue;
    final UploadRequest request;
    UploadTaskListener listener;
    UploadCallback callback;
    /**
     * volatile, so a write from any thread is seen by the thread running the upload.
     */
    volatile boolean cancelled;

    UploadTask(final UploadQueue queue, final UploadRequest request, final UploadTaskListener listener)
    {
        this.queue = queue;
        this.request = request;
        this.listener = listener;
    }

    final void setCallback(final UploadCallback callback)
    {
        this.callback = callback;
    }

    public final String getTaskId()
    {
        return request.getUuid();
    }

    @Override
    public final void run()
    {
        if (callback != null) {
            callback.onStart();
        }
        if (listener != null) {
            listener.onStart();
        }
        // The request returns the parsed TokenInfo directly, so run() blocks until the token
        // answer arrives.
        TokenInfo info = (TokenInfo) NetRequester.request(queue.getTaskName(), new TokenInfo(), -1L);
        // Fails when there is no response, when the response is not available, or when the token
        // is null or empty; a null response gets the fixed message 未知错误 instead of a server
        // message.
        if (info == null || !info.isAvailable() || info.token == null || info.token.length() == 0) {
            if (listener != null) {
                listener.onError(info == null ? "未知错误" : info.getErrorMessage());
            }
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        // Saved under prefs_upload_token_domain before put() starts, so anything reading that key
        // during or after the upload sees this token's domain.
        PreferencesUtils.setStringValue("prefs_upload_token_domain", info.domainName);
        // Without a caller key, the key is the date stamp, a slash and the task id.
        String key = request.key != null ? request.key : UploadQueue.getDateStamp() + "/" + request.getUuid();
        new UploadManager().put(request.data, key, info.token, new UploadResponseHandler(this),
                new UploadOptions(new UploadProgressListener(this), new UploadCancelChecker(this)));
    }
}
