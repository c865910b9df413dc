/*
 * Receives an upload's progress: its start, the built URL on success, or an error message.
 */
package com.cyvorio.base.service.upload;

public interface UploadTaskListener
{
    void onStart();

    void onUploaded(final String url);

    void onError(final String message);
}
