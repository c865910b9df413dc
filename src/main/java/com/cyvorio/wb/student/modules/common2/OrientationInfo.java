/*
 * Holds a rotation in degrees and a horizontal-mirror flag read from a photo's EXIF orientation.
 */
package com.cyvorio.wb.student.modules.common2;

public final class OrientationInfo {
    public boolean mirrored;
    public int rotation;

    public OrientationInfo(int rotation, boolean mirrored) {
        this.rotation = rotation;
        this.mirrored = mirrored;
    }
}
