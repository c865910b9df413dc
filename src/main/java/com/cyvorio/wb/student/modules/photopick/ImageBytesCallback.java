/*
 * Single-method hook the clip screen calls with the JPEG bytes on confirm.
 */
package com.cyvorio.wb.student.modules.photopick;

/**
 * Receives the bytes of a clipped image.
 */
public interface ImageBytesCallback {
    void onBytesReceived(byte[] buffer);
}
