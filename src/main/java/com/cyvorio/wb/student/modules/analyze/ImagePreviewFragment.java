/*
 * Shows a full-screen pager of image URLs passed in the arguments, with a counter of the form
 * current / total. onViewCreatedImpl reads the plain and corrected URL lists and the start
 * position. It closes the screen when there are no images, and otherwise attaches an
 * ImagePreviewPagerAdapter. PageNumberListener updates the current number as pages change, and
 * onDestroyImpl drops the adapter and pager.
 */
package com.cyvorio.wb.student.modules.analyze;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.student.grammar.R;

import java.util.ArrayList;

public class ImagePreviewFragment extends BaseUIFragment {

    private TextView countText;
    private ImagePreviewPagerAdapter imageAdapter;
    private ViewPager imagePager;

    @Override
    public final void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        setSlideable(true);
        enterFullScreen();
    }

    @Override
    public final void onViewCreatedImpl(View view, Bundle bundle) {
        ArrayList imageUrls = null;
        super.onViewCreatedImpl(view, bundle);
        getTitleBar().setTitle("图片预览");

        TextView curIndexText = (TextView) view.findViewById(R.id.cur_index_text);
        // This is only the initial text; PageNumberListener changes it as pages are selected.
        curIndexText.setText("1");

        countText = (TextView) view.findViewById(R.id.count_text);
        imagePager = (ViewPager) view.findViewById(R.id.image_view_pager);
        imagePager.setOnPageChangeListener(new PageNumberListener(this, curIndexText));

        Bundle arguments = getArguments();
        ArrayList correctImageUrls = null;
        int startPosition = 0;
        if (arguments != null) {
            imageUrls = arguments.getStringArrayList("image_url_array");
            correctImageUrls = arguments.getStringArrayList("image_url_array_correct");
            // A missing start_position defaults to 0, and correctImageUrls may stay null.
            startPosition = arguments.getInt("start_position", 0);
        }

        // No arguments, a missing list or an empty list all close the screen at once.
        if (imageUrls == null || imageUrls.size() == 0) {
            finish();
        } else {
            // The adapter is built and the start page set only while imageAdapter is null: on first
            // creation and after onDestroyImpl. A recreated view gets the existing adapter.
            if (imageAdapter == null) {
                imageAdapter = new ImagePreviewPagerAdapter(this, getActivity(), imageUrls, correctImageUrls);
                imagePager.setAdapter(imageAdapter);
                imagePager.setCurrentItem(startPosition);
            } else {
                imagePager.setAdapter(imageAdapter);
            }
            // The total is the plain list's size. Example: three URLs give " / 3", shown after the
            // current number.
            countText.setText((new StringBuilder(" / ")).append(imageUrls.size()).toString());
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final View onCreateViewImpl(Bundle bundle) {
        return View.inflate(getActivity(), R.layout.layout_image_preview, null);
    }

    @Override
    public final void onDestroyImpl() {
        super.onDestroyImpl();
        imageAdapter = null;
        imagePager = null;
    }

}
