package com.cyvorio.wb.student.base.util;

import java.io.File;

public final class FileUtils {
    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }
}
