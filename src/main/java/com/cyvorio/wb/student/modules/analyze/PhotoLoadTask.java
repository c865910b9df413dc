/*
 * Loads one preview image in the background, overlays its correction image when the adapter has
 * one for the same position, and puts the result into the page's PhotoView. The adapter's
 * imageUrls and correctUrls are read by position, so the two lists must index the same images.
 */
package com.cyvorio.wb.student.modules.analyze;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.util.BitmapLoader;

import uk.co.senab.photoview.PhotoView;

final class PhotoLoadTask extends AsyncTask {
    final ImagePreviewPagerAdapter adapter;
    final int position;
    final PhotoView photoView;

    PhotoLoadTask(ImagePreviewPagerAdapter imagePreviewPagerAdapter, int i, PhotoView photoView) {
        this.adapter = imagePreviewPagerAdapter;
        this.position = i;
        this.photoView = photoView;
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        String str = "";
        BitmapLoader.getInstance();
        // Unlike ImageLoadTask, both loads here pass null instead of a target size.
        Bitmap load = BitmapLoader.load((String) this.adapter.imageUrls.get(this.position), null);
        if (load != null) {
            // Copy the image and draw the correction overlay on top of it
            Bitmap createBitmap = Bitmap.createBitmap(load.getWidth(), load.getHeight(), load.getConfig());
            Canvas canvas = new Canvas(createBitmap);
            canvas.drawBitmap(load, new Matrix(), null);
            // The correction URL is looked up only after the base image loaded; a null or shorter
            // correctUrls leaves str empty.
            if (this.adapter.correctUrls != null && this.adapter.correctUrls.size() > this.position) {
                str = (String) this.adapter.correctUrls.get(this.position);
            }
            if (!TextUtils.isEmpty(str)) {
                BitmapLoader.getInstance();
                Bitmap load2 = BitmapLoader.load(str, null);
                if (load2 != null) {
                    canvas.drawBitmap(load2, 0.0f, 0.0f, null);
                }
            }
            return createBitmap;
        }
        // With no base image, onPostExecute falls back to default_photo.
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        super.onPostExecute(bitmap);
        if (bitmap != null) {
            this.photoView.setImageDrawable(new BitmapDrawable(bitmap));
        } else {
            this.photoView.setImageResource(R.drawable.default_photo);
        }
    }
}
