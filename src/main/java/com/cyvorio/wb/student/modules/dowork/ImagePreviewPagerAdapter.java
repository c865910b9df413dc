/*
 * Pager adapter for full-screen image previews. The constructor inflates one page view per URL up
 * front. instantiateItem attaches that cached view and loads its URL into the PhotoView, and
 * destroyItem detaches it again. Pages are matched by identity because the view itself serves as
 * the page key.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.student.grammar.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

final class ImagePreviewPagerAdapter extends PagerAdapter {
    final ImagePreviewEditFragment fragment;
    private List imageUrls;
    private List pageViews;

    public ImagePreviewPagerAdapter(ImagePreviewEditFragment fragment, Context context, List imageUrls) {
        this.fragment = fragment;
        this.imageUrls = imageUrls;
        if (pageViews == null) {
            pageViews = new ArrayList();
        }
        for (int i = 0; i < imageUrls.size(); i++) {
            // Views are created only here, so pageViews has as many entries as imageUrls had at
            // construction.
            View view = View.inflate(context, R.layout.layout_image_preview_edit_item, null);
            pageViews.add(view);
        }
    }

    @Override
    public final void destroyItem(ViewGroup container, int index, Object view) {
        // This only detaches the view; it stays in pageViews and is reused when the page returns.
        container.removeView((View) pageViews.get(index));
    }

    @Override
    public final int getCount() {
        return imageUrls.size();
    }

    // POSITION_NONE, so pages are rebuilt on every data change
    @Override
    public final int getItemPosition(Object o) {
        return -2;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int index) {
        View view = (View) pageViews.get(index);
        container.addView(view);
        String imageUrl = (String) imageUrls.get(index);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.image);
        ImageLoader.getInstance().display(imageUrl, photoView, R.drawable.default_photo, null);
        // Each time a page is instantiated, its PhotoView gets a new listener whose callback
        // finishes the preview fragment.
        photoView.a(new ImagePreviewTapListener(this));
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // The identity check works because instantiateItem returns the page view itself.
        return view == obj;
    }
}
