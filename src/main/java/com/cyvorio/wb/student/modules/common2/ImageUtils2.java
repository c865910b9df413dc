/*
 * Holds the shared display options for photo thumbnails and two helpers: one checks a file's first
 * bytes for the GIF signature, the other sets a view's layout size.
 */
package com.cyvorio.wb.student.modules.common2;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.cyvorio.student.grammar.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Image helpers of the photo screens.
 */
public final class ImageUtils2 {
    /** Local photo thumbnails: kept in memory, turned by their EXIF data, placeholder meanwhile. */
    public static final DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_image).showImageOnFail(R.drawable.default_image)
            .cacheInMemory(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();

    /** True when the file starts with the GIF signature; false for no file. */
    public static boolean isGif(File file) {
        if (file == null) {
            return false;
        }
        // Only the first four bytes are read, because "GIF8" begins the header of both GIF
        // versions, so one compare covers them.
        byte[] head = new byte[4];
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // A file shorter than four bytes makes read return less than 4, so it counts as not a
            // GIF. A missing or unreadable file lands in the catch.
            return in.read(head) == 4 && "GIF8".equals(new String(head, "US-ASCII"));
        } catch (IOException e) {
            return false;
        } finally {
            if (in != null) {
                try {
                    // A failure on close is ignored, since the answer is already decided.
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static void setViewSize(View view, int width, int height) {
        // A view not yet added to a parent may have no layout params; then plain ones are made.
        // Existing params keep their own type, so the parent layout's margins or weights survive.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        // Setting the params again is what requests a new layout; changing the fields alone would
        // not.
        view.setLayoutParams(params);
    }
}
