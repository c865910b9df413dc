/*
 * Turns fractional upload progress into whole percentages and passes each new value to an
 * ApkDownloadTask.
 */
package com.cyvorio.wb.student.modules.common2;

import com.solsabex.framework.network.listener.ProgressListener;

final class UploadProgressRelay implements ProgressListener {
    private int lastPercent;
    final ApkDownloadTask task;

    UploadProgressRelay(ApkDownloadTask apkDownloadTask) {
        this.task = apkDownloadTask;
        this.lastPercent = 0;
    }

    @Override
    public final void onProgress(float newProgress) {
        // The cast truncates, so 0.456 becomes 45. Because of the change check, many small updates
        // within the same percent trigger only one call. Since lastPercent starts at 0, a first
        // report of 0% is skipped.
        int percent = (int) (100.0f * newProgress);
        if (percent != this.lastPercent) {
            this.lastPercent = percent;
            this.task.updateProgress(new Integer[]{Integer.valueOf(this.lastPercent)});
        }
    }
}
