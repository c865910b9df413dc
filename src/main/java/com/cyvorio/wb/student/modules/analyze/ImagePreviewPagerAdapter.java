package com.cyvorio.wb.student.modules.analyze;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvorio.student.grammar.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Backs the image preview pager with one preinflated page per image URL and keeps each page view
 * for the adapter's lifetime. instantiateItem reattaches the stored view and starts a
 * PhotoLoadTask that reads imageUrls and correctUrls by the same position, while destroyItem only
 * detaches it.
 */
final class ImagePreviewPagerAdapter extends PagerAdapter {
    final ImagePreviewFragment fragment;
    List imageUrls;
    /**
     * May be null or shorter than imageUrls; PhotoLoadTask then skips the overlay for those
     * positions.
     */
    List correctUrls;
    private List views;

    public ImagePreviewPagerAdapter(ImagePreviewFragment imagePreviewFragment, Context context, List list, List list2) {
        this.fragment = imagePreviewFragment;
        this.imageUrls = list;
        this.correctUrls = list2;
        if (this.views == null) {
            this.views = new ArrayList();
        }
        // One view per URL, so views.get(i) is valid for every i below getCount() as long as
        // imageUrls keeps its size.
        for (int i = 0; i < list.size(); i++) {
            this.views.add(LayoutInflater.from(context).inflate(R.layout.layout_image_preview_item, null, false));
        }
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) this.views.get(i));
    }

    @Override
    public final int getCount() {
        return this.imageUrls.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        View view = (View) this.views.get(i);
        viewGroup.addView(view);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.image);
        // The image is loaded again each time the page is instantiated.
        new PhotoLoadTask(this, i, photoView).execute(new Void[0]);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
