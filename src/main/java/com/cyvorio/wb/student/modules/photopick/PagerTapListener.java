/*
 * Passed to the PhotoView of a pager page; when a() is invoked it triggers the activity's back
 * press.
 */
package com.cyvorio.wb.student.modules.photopick;

final class PagerTapListener implements uk.co.senab.photoview.j {
    final PagerImageLoadListener parent;

    PagerTapListener(PagerImageLoadListener imageLoadListener) {
        parent = imageLoadListener;
    }

    @Override
    public final void a() {
        parent.fragment.getActivity().onBackPressed();
    }
}
