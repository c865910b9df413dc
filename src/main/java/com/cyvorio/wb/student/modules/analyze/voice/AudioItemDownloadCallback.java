/*
 * Records a file item's download progress in its retryCount field as a status code: 1 when a
 * download starts, 5 on error, and 2 on completion, when remoteUrl also becomes the downloaded
 * path.
 */
package com.cyvorio.wb.student.modules.analyze.voice;

import com.cyvorio.wb.student.base.callback.DownloadCallback;
import com.cyvorio.wb.student.base.database.entity.FileItem;

public final class AudioItemDownloadCallback implements DownloadCallback {
    private FileItem item;
    private String path;

    public AudioItemDownloadCallback(FileItem item, String path) {
        this.item = item;
        this.path = path;
    }

    @Override
    public final void onStart() {
        item.retryCount = 1;
    }

    @Override
    public final void onError() {
        item.retryCount = 5;
    }

    @Override
    public final void onComplete() {
        item.remoteUrl = path;
        item.retryCount = 2;
    }
}
