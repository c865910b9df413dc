package com.cyvorio.wb.student.modules.photopick;

final class PagerLoadProgressListener implements com.c.a.b.f.b_2 {
    final PhotoPickPagerFragment fragment;

    PagerLoadProgressListener(PhotoPickPagerFragment pagerFragment) {
        fragment = pagerFragment;
    }

    @Override
    public final void a(int progress, int max) {
        if (fragment.isAdded()) {
            // Integer percent, truncated: 1023 of 2048 gives 49; max must be non-zero.
            int percent = (progress * 100) / max;
            fragment.progressView.setProgress(percent);
        }
    }
}
