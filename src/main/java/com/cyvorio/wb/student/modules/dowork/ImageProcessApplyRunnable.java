/*
 * Runnable that switches the image editor into crop mode, labels the submit button "Apply" and
 * changes the back button to the close icon.
 */
package com.cyvorio.wb.student.modules.dowork;

import com.cyvorio.student.grammar.R;

final class ImageProcessApplyRunnable implements Runnable {
    final ImageProcessFragment fragment;

    ImageProcessApplyRunnable(ImageProcessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.mode = ImageMode.CROP;
        fragment.setSubmitText("应用");
        fragment.backButton.setImageResource(R.drawable.ic_scratch_close);
    }
}
