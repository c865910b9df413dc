/*
 * Receives the image bytes from the clip fragment opened by a photo tap. It hands them to the pick
 * callback if one is set, then always finishes the picker.
 */
package com.cyvorio.wb.student.modules.photopick;

final class ClipResultListener implements ImageBytesCallback {
    final PhotoItemClickListener parent;

    ClipResultListener(PhotoItemClickListener itemClickListener) {
        parent = itemClickListener;
    }

    @Override
    public final void onBytesReceived(byte[] buffer) {
        if (parent.fragment.pickCallback != null) {
            parent.fragment.pickCallback.onBytesPicked(buffer);
        }
        parent.fragment.finish();
    }
}
