/*
 * Delayed step that passes the stored width and height to scrollView.scrollToOffset;
 * ScratchLayoutListener supplies the scroll view's measured size.
 */
package com.cyvorio.wb.student.modules.dowork;

final class ScratchDelayRunnable implements Runnable {
    final ScratchLayoutListener layoutListener;
    final int width;
    final int height;

    ScratchDelayRunnable(ScratchLayoutListener layoutListener, int width, int height) {
        this.layoutListener = layoutListener;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        layoutListener.fragment.scrollView.scrollToOffset(width, height);
    }
}
