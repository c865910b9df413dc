package com.cyvorio.wb.student.base.callback;

/**
 * 文件下载状态回调接口。
 */
public interface DownloadCallback {
    /**
     * 下载开始回调。
     */
    void onStart();

    /**
     * 下载出错回调。
     */
    void onError();

    /**
     * 下载完成回调。
     */
    void onComplete();
}
