package com.cyvorio.wb.student.modules.homework;

import com.cyvorio.wb.student.modules.dowork.VoidCallback;

final class HomeworkPreviewCallback implements VoidCallback {
    final HomeworkPreviewFragment fragment;

    HomeworkPreviewCallback(HomeworkPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // Submits once the user confirms.
        fragment.submitHomework();
    }
}
