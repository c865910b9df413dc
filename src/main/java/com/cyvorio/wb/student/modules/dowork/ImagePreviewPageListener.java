/*
 * Pager listener that keeps the current-page label matched to the pager. It shows the selected
 * index plus one, so page 0 reads "1", and it ignores the scroll callbacks.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.support.v4.view.ViewPager;

final class ImagePreviewPageListener implements ViewPager.OnPageChangeListener {
    final ImagePreviewEditFragment fragment;

    ImagePreviewPageListener(ImagePreviewEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public final void onPageSelected(int index) {
        fragment.curIndexText.setText((new StringBuilder()).append(index + 1).toString());
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
