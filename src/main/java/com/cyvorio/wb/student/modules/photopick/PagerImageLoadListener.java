/*
 * Drives one full-screen pager page through an image load. It shows the progress view when loading
 * starts, swaps in a failure view on error, and on success inflates a viewer that fits the cached
 * file. Gif files get a gif view loaded from the disk-cached file's URI; other images get a
 * PhotoView given the decoded bitmap. Either viewer leads back to the activity's back press.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.modules.common2.ImageUtils2;

import java.io.File;

import pl.droidsonroids.gif.GifImageView;

import uk.co.senab.photoview.PhotoView;

final class PagerImageLoadListener extends SimpleImageLoadingListener {
    final PhotoPickPagerFragment fragment;

    PagerImageLoadListener(PhotoPickPagerFragment pagerFragment) {
        this.fragment = pagerFragment;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        fragment.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadingFailed(String url, View view, FailReason failReason) {
        // Failure and completion touch views only while the fragment is still added, because the
        // load can finish after the page is detached, when getActivity returns null and the
        // inflation below could not run.
        if (fragment.isAdded()) {
            fragment.progressView.setVisibility(View.GONE);
            fragment.failedView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onLoadingComplete(String path, View view, Bitmap bm) {
        if (fragment.isAdded()) {
            fragment.progressView.setVisibility(View.GONE);
            // The format is judged from the file kept in the image loader's disk cache for this
            // URI.
            File imageFile = ImageLoader.getInstance().getDiskCache().get(path);
            if (ImageUtils2.isGif(imageFile)) {
                fragment.imageView = fragment.getActivity().getLayoutInflater().inflate(R.layout.imageview_gif, null);
                fragment.imageContainer.addView(fragment.imageView);
                fragment.imageView.setOnClickListener(new PagerBackClickListener(this));
            } else {
                PhotoView photoView = (PhotoView) fragment.getActivity().getLayoutInflater().inflate(R.layout.imageview_touch, null);
                fragment.imageView = photoView;
                fragment.imageContainer.addView(fragment.imageView);
                photoView.a(new PagerTapListener(this));
            }

            try {
                // The setter is chosen by the inflated view's actual class, so a gif layout whose
                // root is not a GifImageView shows no image.
                if (fragment.imageView instanceof GifImageView) {
                    Uri imageUri = Uri.fromFile(imageFile);
                    ((GifImageView) fragment.imageView).setImageURI(imageUri);
                } else if (fragment.imageView instanceof PhotoView) {
                    ((PhotoView) fragment.imageView).setImageBitmap(bm);
                }
            } catch (Exception e) {

            }
        }
    }
}
