/*
 * Accepts an upload request whose outcome is reported to the given listener.
 */
package com.cyvorio.base.service.upload;

public interface UploadService
{
    void upload(final UploadRequest request, final UploadTaskListener listener);
}
