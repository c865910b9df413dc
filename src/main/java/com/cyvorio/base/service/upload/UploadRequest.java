/*
 * Carries the bytes to upload and a public key field. Each request gets a random UUID when it is
 * constructed, and its retry count stays at 1.
 */
package com.cyvorio.base.service.upload;

import java.util.UUID;

public final class UploadRequest
{
    public byte[] data;
    public String key;
    private String uuid = "";
    private int retryCount = 1;

    public UploadRequest(final byte[] data)
    {
        this.data = data;
        uuid = UUID.randomUUID().toString();
    }
    
    public final int getRetryCount()
    {
        return retryCount;
    }

    final String getUuid()
    {
        return uuid;
    }
}
