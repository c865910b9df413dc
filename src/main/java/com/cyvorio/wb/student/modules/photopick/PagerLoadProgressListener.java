/*
 * Turns the image loader's progress into a percentage on the pager page's progress view, but only
 * while the fragment is added.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.view.View;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

final class PagerLoadProgressListener implements ImageLoadingProgressListener {
    final PhotoPickPagerFragment fragment;

    PagerLoadProgressListener(PhotoPickPagerFragment pagerFragment) {
        fragment = pagerFragment;
    }

    @Override
    public final void onProgressUpdate(String imageUri, View view, int progress, int max) {
        if (fragment.isAdded()) {
            // Integer math truncates: 1500 of 4096 gives 150000 / 4096 = 36.
            int percent = (progress * 100) / max;
            fragment.progressView.setProgress(percent);
        }
    }
}
