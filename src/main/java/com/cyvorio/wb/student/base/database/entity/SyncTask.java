/*
 * Serializable DbEntity with a task id, URL, file path, progress, status and cancel flag. status
 * starts at -1, and isFinished is true only when status equals 4.
 */
package com.cyvorio.wb.student.base.database.entity;

import com.solsabex.framework.database.DbEntity;

import java.io.Serializable;

public final class SyncTask extends DbEntity implements Serializable {
    public String filePath;
    public int progress;
    public int status = -1;
    public String taskId;
    public String url;
    public boolean cancelled = false;

    public final boolean isFinished() {
        return this.status == 4;
    }
}
