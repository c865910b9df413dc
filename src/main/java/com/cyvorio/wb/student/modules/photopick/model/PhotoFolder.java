/*
 * Value object holding one media folder's name, cover photo and photo count; getCoverPath returns
 * the cover photo's path.
 */
package com.cyvorio.wb.student.modules.photopick.model;

public final class PhotoFolder {

    private PhotoImage cover;
    private int count = 0;
    private String name = "";

    public PhotoFolder(String folderName, PhotoImage first, int photoCount) {
        name = folderName;
        cover = first;
        count = photoCount;
    }

    public final String getCoverPath() {
        return cover.path;
    }

    public final int getCount() {
        return count;
    }

    public final String getName() {
        return name;
    }

    /**
     * Equality uses only the count and the cover photo, not the name, so two folders with equal
     * covers and counts match even when their names differ. hashCode mixes the same two fields to
     * stay consistent with equals.
     */
    @Override
    public final boolean equals(Object another) {
        if (this == another) {
            return true;
        }
        if (another == null || getClass() != another.getClass()) {
            return false;
        }

        PhotoFolder that = (PhotoFolder) another;

        if (count != that.count) {
            return false;
        }
        return cover.equals(that.cover);
    }

    @Override
    public final int hashCode() {
        int result = cover.hashCode();
        result = 31 * result + count;
        return result;
    }

}
