package com.cyvorio.wb.student.base.util;

import com.cyvorio.base.image.ImageLoader;

import java.io.File;

/**
 * Empties the image caches and everything under the CacheDirs root but the "cache" folder: that
 * one is the DbConfig folder, whose image disk cache the loader empties and whose folder it keeps.
 */
public final class CacheUtils {
    public static void clearCache() {
        ImageLoader.getInstance();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
        File[] files = CacheDirs.getRootDir().listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.equals(CacheDirs.getCacheDir())) {
                    delete(file);
                }
            }
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
