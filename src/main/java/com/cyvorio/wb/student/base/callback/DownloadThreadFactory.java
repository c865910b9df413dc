/*
 * Creates download threads named "DownloadManager #1", "#2" and so on, at one below normal
 * priority.
 */
package com.cyvorio.wb.student.base.callback;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class DownloadThreadFactory implements ThreadFactory {
    /**
     * The factory is a static field of DownloadManager, so numbering continues across every
     * manager.
     */
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, (new StringBuilder())
                .append("DownloadManager #")
                .append(threadNumber.getAndIncrement()).toString());
        thread.setPriority(Thread.NORM_PRIORITY - 1);
        return thread;
    }
}
