/*
 * Writes the HTTP response body of one FileDownloadRunnable into task.filePath, resuming at an
 * offset. onTransferred opens the file and seeks there, onData appends each chunk and advances
 * task.currentPos, and isCancelled compares currentPos with totalSize to report completion or
 * error. Every callback first checks task.isCanceled().
 */
package com.cyvorio.wb.student.base.callback;

import com.solsabex.framework.http.ResponseCallback;
import com.cyvorio.wb.student.base.util.FileUtils2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

final class DownloadFileWriter implements ResponseCallback {

    final FileDownloadRunnable task;
    /**
     * Opened in onTransferred and closed in isFinished; onData relies on it already being open.
     */
    RandomAccessFile file;

    DownloadFileWriter(FileDownloadRunnable fileDownloadRunnable) {
        file = null;
        task = fileDownloadRunnable;
    }

	@Override
	public final boolean onContent(String content) {
		return !task.isCanceled();
	}

    @Override
    final public void onStatusCode(int code) {
        if (!task.isCanceled()) {
            // HTTP 416 means the requested range cannot be served, so the partial file is deleted
            // and a later run of a task for this path requests from offset 0.
            if (code == 416) {
                File file = new File(task.filePath);
                file.delete();
            } else if (code == 403)
                task.notifyError();
            else
                task.notifyError();
        }
    }

    @Override
    final public boolean isCancelled() {
        // Returns false if the task was canceled, otherwise reports the
        // result (complete or error) and returns true
        if (task.isCanceled()) {
            return false;
        }
        // Completion needs exactly the byte count set in onTransferred, and any shortfall or
        // excess is reported through notifyError.
        if(task.currentPos == task.totalSize) {
            if (task.listener != null) {
                task.listener.onComplete();
            }
        } else {
            task.notifyError();
        }
        return true;
    }

    @Override
    final public boolean isFinished() {
        if (file != null)
            try {
                file.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        return true;
    }

	@Override
	public final boolean onData(byte[] data, int offset, int size) {
		boolean result = false;
        if (!task.isCanceled()) {
            try {
                file.write(data, offset, size);
                task.currentPos = size + task.currentPos;
                result = true;
            } catch (Exception exception) {
                // Errors reach the listener only when free space is low or external storage is
                // unavailable; other failures are only logged, and the call returns false.
                if (!FileDownloadRunnable.hasEnoughSpace())
                    task.notifyError();
                else if (!FileUtils2.isExternalStorageAvailable())
                    task.notifyError();
                exception.printStackTrace();
            }
		}
		return result;
	}

    @Override
    public final boolean onTransferred(long current, long total) {
        boolean flag = false;
        if (!task.isCanceled()) {
            task.currentPos = current;
            // total is added to current, so total is the remaining length: current 1000 and total
            // 4000 give totalSize 5000.
            task.totalSize = total + current;
            try {
                file = new RandomAccessFile(task.filePath, "rw");
                file.seek(current);
                flag = true;
            } catch (Exception exception) {
                exception.printStackTrace();
                if (!FileDownloadRunnable.hasEnoughSpace())
                    task.notifyError();
                else if (!FileUtils2.isExternalStorageAvailable())
                    task.notifyError();
            }
        }
        return flag;
    }
}
