package com.cyvorio.wb.student.modules.dowork;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.cyvorio.base.image.ImageLoadListener;
import com.cyvorio.student.grammar.R;

final class ImageLoadCallback extends ImageLoadListener {
    final ImageView imageView;

    ImageLoadCallback(ImageView view) {
        imageView = view;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // The thumbnail keeps the size that layout_addphoto_new gives it, so the photos sit in a row.
        if (bitmap != null && !bitmap.isRecycled()) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(R.drawable.default_image);
        }
    }
}
