/*
 * Supplies images for Html.fromHtml from the image loader's disk cache: a cached file is decoded
 * and sized at once, while a missing one starts an async download whose callback re-renders the
 * stored HTML into the stored TextView.
 */
package com.cyvorio.wb.student.base.util;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.wb.student.App;

import java.io.File;

/**
 * html文本图片加载
 *
 */
final class HtmlImageGetter implements Html.ImageGetter {

    /** 控件 */
    TextView view;
    /** HTML文本 */
    String html;

    HtmlImageGetter(TextView view, String html) {
        this.view = view;
        this.html = html;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable d = null;
        File imageFile = ImageLoader.getInstance().getCacheFile(source);
        if (imageFile != null && imageFile.exists()) {
            d = Drawable.createFromPath(imageFile.getAbsolutePath());
            if (d != null) {
                float density = App.getAppContext().getResources().getDisplayMetrics().density;
                // Bounds multiply the intrinsic size by density twice; with density 2, a 100×50
                // image is set to 400×200.
                d.setBounds(0, 0, (int)(d.getIntrinsicWidth() * density * density), (int)(d.getIntrinsicHeight() * density * density));
            }
        } else {
            ImageLoader.getInstance().loadAsync(source, null, new ImageLoadCallback(this));
        }

        return d;
    }
}
