/*
 * Plain int constants compared by value; they are not an enum, so any int can reach code that
 * reads them.
 */
package com.cyvorio.wb.student.modules.dowork;

/**
 * What the image editor is doing; only CROP changes how back and submit act.
 */
final class ImageMode {
    static final int ORIGINAL = 0;
    static final int ENHANCE = 1;
    static final int CROP = 2;
    static final int ROTATE = 3;
    static final int NORMAL = 4;
}
