package com.cyvorio.wb.student.modules.homework;

import android.view.View;

final class HomeworkPreviewClickListener implements View.OnClickListener {
    final HomeworkPreviewFragment fragment;

    HomeworkPreviewClickListener(HomeworkPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Asks for confirmation instead of submitting directly.
        HomeworkPreviewFragment.showSubmitDialog(fragment);
    }
}
