/*
 * Runnable that returns the editor to normal mode. The submit label becomes "Submit", the crop
 * view is hidden in favour of the display image, and the back button gets its header background
 * again.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.view.View;

import com.cyvorio.student.grammar.R;

final class ImageProcessSubmitRunnable implements Runnable {
    final ImageProcessFragment fragment;

    ImageProcessSubmitRunnable(ImageProcessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.mode = ImageMode.NORMAL;
        fragment.setSubmitText("提交");
        // Showing currentBitmap here puts any rotation made in the meantime on screen.
        fragment.displayImage.setImageBitmap(fragment.currentBitmap);
        fragment.displayImage.setVisibility(View.VISIBLE);
        fragment.cropView.setVisibility(View.GONE);
        fragment.backButton.setImageResource(R.drawable.image_preview_header_back_btn_bg);
    }
}
