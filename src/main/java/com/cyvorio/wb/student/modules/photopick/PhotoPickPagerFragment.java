/*
 * Shows one image of the photo pager, full page, with a progress bar while the image loads and a
 * failure message if it cannot. onCreateViewImpl builds a FrameLayout holding only the hidden
 * progress bar and the hidden failure text, and keeps them in the package-visible fields.
 * onViewCreatedImpl then starts the load and hands this fragment to both the result listener and
 * the progress listener. The image view itself is not made here: imageView and imageContainer are
 * the slots for whatever shows the loaded picture.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.DisplayUtils;

/**
 * One page of the detail pager: loads BUNDLE_KEY_IMAGE_URI with a progress bar, then shows it
 * (a GIF through the GIF view, anything else zoomable).
 */
public class PhotoPickPagerFragment extends BaseUIFragment {
    ProgressBar progressView;
    View failedView;
    View imageView;
    ViewGroup imageContainer;

    @Override
    public final void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setHasTitle(false);
    }

    @Override
    public final View onCreateViewImpl(Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        imageContainer = root;
        // Horizontal style with a maximum of 100, so progress is given as a percentage.
        progressView = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
        progressView.setMax(100);
        progressView.setVisibility(View.GONE);
        // 120 dp wide, -2 is WRAP_CONTENT for the height, and it sits in the centre of the page.
        root.addView(progressView, new FrameLayout.LayoutParams(DisplayUtils.dip2px(120), -2, Gravity.CENTER));
        TextView failed = new TextView(getActivity());
        failed.setText("图片加载失败");
        failed.setTextColor(Color.WHITE);
        failed.setVisibility(View.GONE);
        failedView = failed;
        root.addView(failed, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        return root;
    }

    @Override
    public final void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        // Kept on disk so a GIF can be shown from its cached file.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoader.getInstance().loadImage(getArguments().getString("BUNDLE_KEY_IMAGE_URI"), null, options,
                new PagerImageLoadListener(this), new PagerLoadProgressListener(this));
    }
}
