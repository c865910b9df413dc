/*
 * When a bitmap arrives non-null, re-renders the getter's saved HTML into its TextView so the
 * image lookup runs again; a null bitmap is ignored.
 */
package com.cyvorio.wb.student.base.util;

import android.graphics.Bitmap;

import com.cyvorio.base.image.ImageLoadListener;

/**
 * 加载图片的回调
 *
 */
final class ImageLoadCallback extends ImageLoadListener {
    /** 图片加载 */
    HtmlImageGetter imageGetter;

    ImageLoadCallback(HtmlImageGetter imageGetter) {
        this.imageGetter = imageGetter;
    }

    @Override
    public void onBitmapLoaded(Bitmap bm) {
        if (bm != null) {
            HtmlUtils.setHtmlText(imageGetter.view, imageGetter.html);
        }
    }
}
