package com.cyvorio.wb.student.modules.homework;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.OnDialogItemClickListener;

final class HomeworkPreviewDialogListener implements OnDialogItemClickListener {
    final HomeworkPreviewFragment fragment;

    HomeworkPreviewDialogListener(HomeworkPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(Dialog dialog, int which) {
        // Any item closes the dialog and the page; which is not checked.
        dialog.dismiss();
        fragment.finish();
    }
}
