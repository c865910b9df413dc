/*
 * Static file helpers. They tell whether external storage is mounted and turn content and file
 * uris into file paths through MediaStore. They also sum folder sizes recursively, format sizes
 * for display, write a bitmap as JPEG and read a whole file into memory. I/O failures while saving
 * or reading come back as false or null.
 */
package com.cyvorio.wb.student.base.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

public final class FileUtils2 {
    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** A file path for a content:// or file:// uri, or the path itself. */
    public static String getFilePath(Context context, String path) {
        if (path == null) {
            return null;
        }
        // Only strings starting with content: or file: are parsed as uris; anything else is
        // already taken as a path.
        return path.startsWith("content:") || path.startsWith("file:") ? getFilePath(context, Uri.parse(path)) : path;
    }

    public static String getFilePath(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            // Content uris are resolved by asking MediaStore for the DATA column; the result is
            // null when the query gives no cursor or no row.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getString(0);
                    }
                } finally {
                    // finally closes the cursor even when the method returns from inside the try.
                    cursor.close();
                }
            }
            return null;
        }
        return uri.getPath();
    }

    public static long getFolderSize(File file) {
        // A null or missing file counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles can be null for an unreadable folder, which then adds nothing.
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * Below 1024 the bytes are shown whole; above that, with two decimals in the largest fitting
     * unit: 1023 gives 1023B, 1536 gives 1.50KB and 5242880 gives 5.00MB. The decimal separator
     * follows the default locale.
     */
    public static String formatSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / 1024.0 / 1024) + "MB";
        }
        return format.format(size / 1024.0 / 1024 / 1024) + "GB";
    }

    public static boolean saveBitmap(Bitmap bitmap, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 90, replacing any existing file; the result is compress's own
            // success flag.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // A file that cannot be opened ends up here as false.
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Reads the whole file into one array, 8 KB at a time; returns null when the file cannot be
     * opened or read.
     */
    public static byte[] readBytes(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
