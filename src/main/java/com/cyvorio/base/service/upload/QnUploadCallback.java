/*
 * Moves the upload queue forward when its current task ends. Start, success and failure are each
 * logged with the task id, and success or failure then detaches this callback and launches the
 * next pending task.
 */
package com.cyvorio.base.service.upload;

import com.solsabex.framework.log.Log2;

final class QnUploadCallback implements UploadCallback
{
    final UploadQueue queue;
    
    QnUploadCallback(final UploadQueue queue) 
    {
        this.queue = queue;
    }

    /**
     * Clearing the callback first means any later result for this task finds no callback, so it
     * cannot advance the queue twice.
     */
    private void finishCurrentTask() {
        this.queue.currentTask.setCallback(null);
        this.queue.startNextTask();
    }

    @Override
    public void onStart() {
        Log2.verbose("QNUploadServiceImpl", "开始执行上传任务:" + this.queue.currentTask.getTaskId());
    }
    
    @Override
    public void onSuccess() {
        Log2.verbose("QNUploadServiceImpl", "完成上传任务:" + this.queue.currentTask.getTaskId());
        this.finishCurrentTask();
    }

    @Override
    public void onFailure() {
        Log2.verbose("QNUploadServiceImpl", "完成上传失败:" + this.queue.currentTask.getTaskId());
        this.finishCurrentTask();
    }
}
