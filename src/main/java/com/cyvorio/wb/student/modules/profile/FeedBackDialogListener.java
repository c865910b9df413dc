package com.cyvorio.wb.student.modules.profile;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.OnDialogItemClickListener;

final class FeedBackDialogListener implements OnDialogItemClickListener {
    private final FeedBackFragment fragment;

    FeedBackDialogListener(FeedBackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(Dialog dialog, int position) {
        // The chosen position is ignored. Every item closes the dialog, if it is still open, and
        // closes the feedback screen.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        this.fragment.finish();
    }
}
