/*
 * Decodes a full-size image for a PhotoView off the UI thread, bounded to 640×960, while toggling
 * a progress bar. A decoded bitmap is cached in BitmapCache under its URL; a failed decode shows a
 * fixed placeholder drawable instead, which is not cached.
 */
package com.cyvorio.wb.student.modules.message.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.easemob.util.ImageUtils;
import com.cyvorio.student.grammar.R;

import uk.co.senab.photoview.PhotoView;

/**
* 大图加载任务
*
*/
public final class PhotoLoadTask extends AsyncTask {
    
    private ProgressBar progressBar;
    
    private Context context;
    
    private String imageUrl;
    
    private PhotoView photoView;
    
    private int targetHeight;
    
    private int targetWidth;
	
	public PhotoLoadTask(Context context, String imageUrl, PhotoView photoView,ProgressBar progressBar){
	    this.context = context;
	    this.imageUrl = imageUrl;
	    this.photoView = photoView;
	    this.progressBar = progressBar;
	    this.targetWidth = 640;
	    this.targetHeight = 960;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
	    // The execute arguments are ignored; the URL and bounds come from the constructor.
	    return ImageUtils.decodeScaleImage(imageUrl,targetWidth, targetHeight);
	}
	
	@Override
	protected final void onPostExecute(Object result) {
	    super.onPostExecute(result);
	    
	    Bitmap bitmap = (Bitmap) result;
	    
	    // Whatever the outcome, the progress bar is hidden and the photo shown.
	    progressBar.setVisibility(View.INVISIBLE);
	    photoView.setVisibility(View.VISIBLE);

	    if (bitmap != null) {
	        BitmapCache.getInstance().put(imageUrl, bitmap);
	    } else {
	        bitmap = BitmapFactory.decodeResource(context.getResources(),
	                R.drawable.signin_local_gallry);
	    }
	    photoView.setImageBitmap(bitmap);
	}
	
	@Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // The progress bar replaces the photo during decoding only when the file reports a
        // non-zero rotation; otherwise the photo stays visible throughout.
        if (ImageUtils.readPictureDegree(imageUrl)!= 0) {
            progressBar.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            photoView.setVisibility(View.VISIBLE);
        }
        return;
    }
}
