package com.cyvorio.wb.student.modules.dowork;

import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solsabex.framework.utils.DisplayUtils;
import com.cyvorio.base.image.ImageLoadListener;
import com.cyvorio.student.grammar.R;

final class ImageLoadCallback extends ImageLoadListener {
    final DoQuestionFragment fragment;
    final ImageView imageView;

    ImageLoadCallback(DoQuestionFragment fragment, ImageView view) {
        this.fragment = fragment;
        imageView = view;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                int width;
                // Width is min(500 dp, screen width − 20 dp), and height keeps the aspect ratio.
                // For example, at 2× density on a 720 px screen, 1000 > 700 gives 700 px, and a
                // 400×300 bitmap gets 525 px.
                if (DisplayUtils.dip2px(500.0F) > DisplayUtils.getScreenWidth(fragment.getActivity())
                        - DisplayUtils.dip2px(20.0F)) {
                    width = DisplayUtils.getScreenWidth(fragment.getActivity())
                            - DisplayUtils.dip2px(20.0F);
                } else {
                    width = DisplayUtils.dip2px(500.0F);
                }
                // A zero-width bitmap or non-FrameLayout params throws here, which falls back to
                // the default image.
                int height = width * bitmap.getHeight() / bitmap.getWidth();
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageView
                        .getLayoutParams();
                lp.width = width;
                lp.height = height;
                imageView.setLayoutParams(lp);
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setImageResource(R.drawable.default_image);
            }
        } catch (Exception e) {
            e.printStackTrace();
            imageView.setImageResource(R.drawable.default_image);
        }
    }
}
