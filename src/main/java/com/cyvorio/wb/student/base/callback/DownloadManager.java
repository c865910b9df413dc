/*
 * Runs file downloads on a small thread pool. addDownloadTask wraps a URL and a target path in a
 * FileDownloadRunnable, records it in a synchronized map keyed by the URL's hash, and hands it to
 * the executor.
 */
package com.cyvorio.wb.student.base.callback;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DownloadManager {
    /**
     * 保存任务的队列
     */
    private BlockingQueue workQueue;
    /**
     * 保存任务的Map
     */
    private Map taskMap;
    /**
     * 核心线程数
     */
    private static final int CORE_POOL_SIZE = 2;
    /**
     * 最大线程数
     */
    private static final int MAX_POOL_SIZE = 5;
    /**
     * 空闲线程存活时间（秒）
     */
    private static final int KEEP_ALIVE_TIME = 3;

    Context context;
    /**
     * 线程池
     */
    ThreadPoolExecutor executor;
    /**
     * 等待队列的容量
     */
    private static final int MAX_RECORDS = 128;
    /**
     * 下载线程工厂
     */
    private static final ThreadFactory threadFactory = new DownloadThreadFactory();

    /**
     * With this pool, tasks beyond the two running ones wait in the 128-slot queue. Only when that
     * queue is full do threads grow to five, and beyond that CallerRunsPolicy runs the download on
     * the thread that called addDownloadTask.
     */
    public DownloadManager(Context context) {
        // 用来储存等待执行任务的队列
        workQueue = new ArrayBlockingQueue(MAX_RECORDS);
        // 用来保存任务的Map
        taskMap = Collections.synchronizedMap(new HashMap());

        this.context = context;
        // 创建线程池
        executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                KEEP_ALIVE_TIME, TimeUnit.SECONDS, workQueue, threadFactory,
                new ThreadPoolExecutor.CallerRunsPolicy());
    }

    /**
     * 添加下载任务。
     *
     * @param url         下载任务对应URL
     * @param filePath    下载任务保存的文件路径
     * @param callback    下载任务对应回调
     * @return 是否成功添加下载任务
     */
    public final boolean addDownloadTask(String url, String filePath, DownloadCallback callback) {
        boolean flag = false;
        // An empty url or filePath returns false and queues nothing.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(filePath)) {
            FileDownloadRunnable fileDownloadRunnable = new FileDownloadRunnable(url, filePath, callback);
            String key = "";
            if (!TextUtils.isEmpty(url))
                key = "" + url.hashCode();
            taskMap.put(key, fileDownloadRunnable);
            executor.execute(fileDownloadRunnable);
            flag = true;
        }
        return flag;
    }
}
