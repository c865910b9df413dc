/*
 * On the first layout pass this builds the scratch area. scratchView is sized to five times the
 * scroll view's measured width and height and wrapped in a new LinearLayout inside the scroll
 * view. After 300 ms, ScratchDelayRunnable scrolls using the measured size.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

final class ScratchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ScratchFragment fragment;

    ScratchLayoutListener(ScratchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        if (fragment.firstLaunch) {
            // Sizes are read here because they are only known after layout; for example, a
            // 720×1280 viewport gives a 3600×6400 scratch view.
            int scrollWidth = fragment.scrollView.getMeasuredWidth();
            int scrollHeight = fragment.scrollView.getMeasuredHeight();
            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(scrollWidth * 5, scrollHeight * 5);
            LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout scratchContainer = new LinearLayout(fragment.getActivity());
            fragment.scratchView.setLayoutParams(containerParams);
            scratchContainer.addView(fragment.scratchView);
            fragment.scrollView.addView(scratchContainer, scrollParams);
            fragment.scrollView.postDelayed(new ScratchDelayRunnable(this, scrollWidth, scrollHeight), 300L);
            // The flag is cleared so that later layout passes, which keep firing, do not add the
            // view again.
            fragment.firstLaunch = false;
        }
    }
}
