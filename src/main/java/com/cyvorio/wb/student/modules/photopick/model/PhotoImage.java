/*
 * Serializable record of one photo, placed in bundles between picker screens; the constructor
 * stores the path as a file URI.
 */
package com.cyvorio.wb.student.modules.photopick.model;

import java.io.Serializable;

public final class PhotoImage implements Serializable {

    public int width;
    public int height;
    public String path;
    public long dateAdded;

    public PhotoImage(String filePath) {
        this.path = toFileUri(filePath);
    }

    public final static String toFileUri(String filePath) {
        if (filePath == null) {
            filePath = "";
        }
        if (!filePath.startsWith("file://")) {
            filePath = "file://" + filePath;
        }
        return filePath;
    }

    @Override
    public final boolean equals(Object another) {
        if (this == another) {
            return true;
        }

        if (another == null || getClass() != another.getClass()) {
            return false;
        }

        PhotoImage photo = (PhotoImage) another;

        if (dateAdded != photo.dateAdded) {
            return false;
        }
        if (width != photo.width) {
            return false;
        }
        if (height != photo.height) {
            return false;
        }

        // Two photos match only when dateAdded, width, height and path are all equal; a null path
        // matches only another null path.
        if (path != null) {
            return path.equals(photo.path);
        } else {
            return path == null && photo.path == null;
        }
    }

    @Override
    public final int hashCode() {
        int result = path != null ? path.hashCode() : 0;
        // The long dateAdded is folded into an int by XORing its high and low 32 bits.
        result = 31 * result + (int) (dateAdded ^ (dateAdded >>> 32));
        result = 31 * result + width;
        result = 31 * result + height;
        return result;
    }
}
