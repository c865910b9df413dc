/*
 * Finds the app's root folder and named sub-folders under it, creating each folder on every call.
 * The root is the external files folder when storage is mounted and the system gives one, and
 * internal files otherwise.
 */
package com.cyvorio.wb.student.base.util;

import android.content.Context;

import com.solsabex.framework.utils.BaseApp;

import java.io.File;

/**
 * The app's folders: external app storage when mounted, else internal storage.
 */
public final class CacheDirs {
    public static final String SEPARATOR = File.separator;

    public static File getRootDir() {
        Context context = BaseApp.getAppContext();
        // getExternalFilesDir can still return null, so the internal folder is the fallback.
        File dir = FileUtils2.isExternalStorageAvailable() ? context.getExternalFilesDir(null) : null;
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return dir;
    }

    public static File getCacheDir() {
        return subDir("cache");
    }

    public static File getImageDir() {
        return subDir("images");
    }

    public static File getImageCacheDir() {
        return subDir("imagecache");
    }

    private static File subDir(String name) {
        File dir = new File(getRootDir(), name);
        dir.mkdirs();
        return dir;
    }
}
