package com.cyvorio.wb.student.base.util;

import android.net.Uri;

import java.io.File;

public final class FileUtils {
    /** path: a file path or a file:// uri. */
    public static boolean deleteFile(String path) {
        return path != null && new File(path.startsWith("file://") ? Uri.parse(path).getPath() : path).delete();
    }
}
