package com.cyvorio.wb.student.modules.homework;

import android.view.View;

final class HomeworkPreviewClickListener implements View.OnClickListener {
    final HomeworkPreviewFragment fragment;

    HomeworkPreviewClickListener(HomeworkPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Opens the title menu popup (scratch pad, report wrong).
        HomeworkPreviewFragment.showMenuPopup(fragment);
    }
}
