/*
 * Serializable holder that pairs a local path with a remote URL, along with width, height, a state
 * and a retry count that starts at zero.
 */
package com.cyvorio.wb.student.base.database.entity;

import java.io.Serializable;

public final class FileItem implements Serializable {
    public int height;
    public String localPath;
    public String name;
    public String remoteUrl;
    public int retryCount = 0;
    public int state;
    public int width;
}
