/*
 * Passes received image bytes to the fragment's pick callback when one is set, then always
 * finishes the picker, whether or not a callback received them.
 */
package com.cyvorio.wb.student.modules.photopick;

final class ImageBytesResultListener implements ImageBytesCallback {
    final PhotoPickFragment fragment;

    ImageBytesResultListener(PhotoPickFragment pickFragment) {
        fragment = pickFragment;
    }

    @Override
    public final void onBytesReceived(byte[] buffer) {
        if (fragment.pickCallback != null) {
            fragment.pickCallback.onBytesPicked(buffer);
        }
        fragment.finish();
    }
}
