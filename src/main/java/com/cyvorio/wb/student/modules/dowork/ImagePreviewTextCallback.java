/*
 * Forwards a chosen text string to ImagePreviewEditFragment.replaceCurrentImage, and takes no
 * other step.
 */
package com.cyvorio.wb.student.modules.dowork;

final class ImagePreviewTextCallback implements TextChoiceCallback {
    final ImagePreviewEditFragment fragment;

    ImagePreviewTextCallback(ImagePreviewEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTextChosen(String text) {
        ImagePreviewEditFragment.replaceCurrentImage(fragment, text);
    }
}
