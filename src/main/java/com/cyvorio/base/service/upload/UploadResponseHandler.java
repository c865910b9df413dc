/*
 * Turns one upload response into results for its UploadTask. It first tells the task's listener,
 * with either a URL or an error message, and then tells the queue callback whether the task
 * succeeded or failed. Every path reports to the callback when one is set, so the queue can move
 * on.
 */
package com.cyvorio.base.service.upload;

import com.e.a.a.p;
import com.e.a.b.o;
import com.solsabex.framework.utils.PreferencesUtils;

import org.json.JSONObject;

final class UploadResponseHandler implements o
{
    final UploadTask task;

    UploadResponseHandler(final UploadTask task) {
        this.task = task;
    }
    
    @Override
    public final void a(final p responseInfo, final JSONObject jsonObject) {
        // A missing JSON body counts as a failure with a fixed message, whatever responseInfo
        // holds.
        if (jsonObject == null) {
            if (this.task.listener != null) {
                this.task.listener.onError("未知错误");
            }
            if (this.task.callback != null) {
                this.task.callback.onFailure();
            }
            return;
        }
        if (responseInfo.b()) {
            if (this.task.listener != null) {
                final String domain = PreferencesUtils.getStringValue("prefs_upload_token_domain");
                final UploadTaskListener listener = this.task.listener;
                final StringBuilder sb = new StringBuilder();
                final String s = domain;
                // The URL is the stored domain, a slash, then the response's key; for example,
                // domain "d" and key "k" give "d/k".
                listener.onUploaded(sb.append(s).append("/").append(jsonObject.optString("key")).toString());
            }
            if (this.task.callback != null) {
                this.task.callback.onSuccess();
            }
            return;
        }
        final int optInt = jsonObject.optInt("code");
        // Otherwise the response's error text is passed to the listener.
        final String optString = jsonObject.optString("error");
        if (this.task.listener != null) {
            this.task.listener.onError(optString);
        }
        if (this.task.callback != null) {
            this.task.callback.onFailure();
        }
    }
}
