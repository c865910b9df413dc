/*
 * PhotoView callback whose a() finishes the fragment that owns the adapter.
 */
package com.cyvorio.wb.student.modules.dowork;

final class ImagePreviewTapListener implements uk.co.senab.photoview.j {
    final ImagePreviewPagerAdapter adapter;

    ImagePreviewTapListener(ImagePreviewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void a() {
        adapter.fragment.finish();
    }
}
