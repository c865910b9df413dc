/*
 * Keeps a page-number label in the image preview in step with the selected page.
 */
package com.cyvorio.wb.student.modules.analyze;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.TextView;

final class PageNumberListener implements OnPageChangeListener {
    final ImagePreviewFragment fragment;
    final TextView pageNumberView;

    PageNumberListener(ImagePreviewFragment imagePreviewFragment, TextView textView) {
        this.fragment = imagePreviewFragment;
        this.pageNumberView = textView;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        // Pages are 0-based and the label is 1-based: selecting page 0 shows "1".
        this.pageNumberView.setText(new StringBuilder(String.valueOf(i + 1)).toString());
    }
}
