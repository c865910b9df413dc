package com.cyvorio.wb.student.modules.homework;

import com.cyvorio.wb.student.modules.dowork.VoidCallback;

final class HomeworkPreviewCallback implements VoidCallback {
    final HomeworkPreviewFragment fragment;

    HomeworkPreviewCallback(HomeworkPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // The scratch pad was already hidden: the preview page closes.
        fragment.finish();
    }
}
