/*
 * Loads a question's image off the main thread, draws the matching correction overlay from
 * question.hints over a copy of it, and sets the result on an ImageView. doInBackground builds the
 * composite, and onPostExecute shows it or a default image on the main thread. Both images are
 * requested for a size by size square target.
 */
package com.cyvorio.wb.student.modules.analyze;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.database.entity.Question;
import com.cyvorio.wb.student.base.util.BitmapLoader;

final class ImageLoadTask extends AsyncTask {
    final AnalyzeContentBuilder builder;
    final Question question;
    final int position;
    final String imageUrl;
    final int size;
    final ImageView imageView;

    ImageLoadTask(AnalyzeContentBuilder analyzeContentBuilder, Question question, int i, String str, int i2, ImageView imageView) {
        this.builder = analyzeContentBuilder;
        this.question = question;
        this.position = i;
        this.imageUrl = str;
        this.size = i2;
        this.imageView = imageView;
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        String str = "";
        // hints may be null or shorter than the image list; in either case str stays empty and no
        // overlay is drawn.
        if (this.question.hints != null && this.question.hints.size() > this.position) {
            str = (String) this.question.hints.get(this.position);
        }
        BitmapLoader.getInstance();
        Bitmap load = BitmapLoader.load(this.imageUrl, new com.nostra13.universalimageloader.core.assist.ImageSize(this.size, this.size));
        if (load != null) {
            // Copy the image and draw the correction overlay on top of it
            Bitmap createBitmap = Bitmap.createBitmap(load.getWidth(), load.getHeight(), load.getConfig());
            Canvas canvas = new Canvas(createBitmap);
            canvas.drawBitmap(load, new Matrix(), null);
            if (!TextUtils.isEmpty(str)) {
                BitmapLoader.getInstance();
                Bitmap load2 = BitmapLoader.load(str, new com.nostra13.universalimageloader.core.assist.ImageSize(this.size, this.size));
                if (load2 != null) {
                    // The overlay is drawn unscaled from the top-left corner of the copy.
                    canvas.drawBitmap(load2, 0.0f, 0.0f, null);
                }
            }
            return createBitmap;
        }
        // A failed base image yields null even when an overlay URL exists; onPostExecute then
        // shows default_image.
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        super.onPostExecute(bitmap);
        if (bitmap != null) {
            this.imageView.setImageDrawable(new BitmapDrawable(bitmap));
        } else {
            this.imageView.setImageResource(R.drawable.default_image);
        }
    }
}
