/*
 * One download job. run() calls the listener's onStart, reads the length of any file already at
 * filePath as the resume offset, and issues the HTTP request. A DownloadFileWriter handles the
 * response, filling totalSize and currentPos and reporting back through notifyError and the
 * listener.
 */
package com.cyvorio.wb.student.base.callback;

import android.os.Environment;
import android.os.StatFs;

import com.solsabex.framework.http.HttpClient;
import com.solsabex.framework.log.Log2;
import com.cyvorio.wb.student.base.util.FileUtils2;

import java.io.File;

/**
 * 下载具体任务实现类
 */
public final class FileDownloadRunnable implements Runnable {

    /**
     * 下载任务URL
     */
    private String url;
    /**
     * 下载任务回调
     */
    DownloadCallback listener;
    /**
     * 是否已取消
     */
    private boolean canceled = false;
    /**
     * 下载保存的文件路径
     */
    String filePath;
    /**
     * 下载文件总大小
     */
    long totalSize;
    /**
     * 当前下载文件大小
     */
    long currentPos;

    /**
     * The no-argument form leaves url, filePath and listener null.
     */
    public FileDownloadRunnable() {
    }

    public FileDownloadRunnable(String url, String downloadFile, DownloadCallback listener) {
        this.url = url;
        this.listener = listener;
        filePath = downloadFile;
    }

    public final boolean isCanceled() {
        return canceled;
    }

    /**
     * With a null listener, error reports go nowhere.
     */
    final void notifyError() {
        if (listener != null)
            listener.onError();
    }

    /**
     * Space is measured in whole megabytes and must exceed 5; for example, 4096-byte blocks with
     * 2048 available give 8 and pass. Unavailable storage or any exception gives false.
     */
    static boolean hasEnoughSpace() {
        boolean flag = false;
        try {
            if (FileUtils2.isExternalStorageAvailable()) {
                String path = Environment.getExternalStorageDirectory()
                        .getPath();
                StatFs statfs = new StatFs(path);
                long blockSize = statfs.getBlockSize();
                long spaceAvailable = blockSize
                        * statfs.getAvailableBlocks() / 1024L / 1024L;
                Log2.debug("FileDownloadRunnable", "availableSpare = "
                        + spaceAvailable);
                if (spaceAvailable > 5L) {
                    flag = true;
                }
            }
        } catch (Exception exception) {
        }
        return flag;
    }

    @Override
    public final void run() {
        if (!canceled) {
            if (listener != null)
                listener.onStart();
            if (!canceled) {
                HttpClient httpclient = new HttpClient();
                String _url = url;
                long size = 0L;
                // An existing partial file makes the request start at its length, which is how an
                // interrupted download resumes.
                File file = new File(filePath);
                if (file.exists()) {
                    size = file.length();
                }
                httpclient.request(_url, 60, size,
                        new DownloadFileWriter(this));
            }
        }
    }
}
