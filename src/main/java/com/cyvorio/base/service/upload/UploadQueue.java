/*
 * Runs uploads one at a time, in the order they arrive. upload wraps each request in an UploadTask
 * and queues it. startNextTask takes the head of the queue, attaches a QnUploadCallback and runs
 * the task on a new thread, and that callback calls startNextTask again when the task ends.
 * running stays true from the first start until the queue is found empty.
 */
package com.cyvorio.base.service.upload;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public abstract class UploadQueue implements UploadService
{
    private volatile boolean running;
    UploadTask currentTask;
    private LinkedList pendingTasks;

    public UploadQueue()
    {
        this.currentTask = null;
        this.running = false;
        this.pendingTasks = new LinkedList();
    }

    // Today's date formatted as yyyyMMdd
    static String getDateStamp()
    {
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
    }

    public abstract String getFilePath();
    
    public abstract String getTaskName();
    
    final void startNextTask()
    {
        if (this.pendingTasks.isEmpty())
        {
            this.currentTask = null;
            this.running = false;
            return;
        }
        this.running = true;
        this.currentTask = (UploadTask) this.pendingTasks.remove(0);
        this.currentTask.setCallback(new QnUploadCallback(this));
        new Thread(this.currentTask).start();
    }
    
    @Override
    public final void upload(final UploadRequest uploadRequest, final UploadTaskListener uploadTaskListener)
    {
        // Example: uploading A while idle starts A at once, and uploading B while A runs only
        // queues B. When A ends, B starts; when B ends with nothing queued, running goes back to
        // false.
        this.pendingTasks.add(new UploadTask(this, uploadRequest, uploadTaskListener));
        if (!this.running)
        {
            this.startNextTask();
        }
    }
}
