package com.cyvorio.wb.student.modules.profile;

import android.view.View;

/**
 * Reloads the FAQ page, then runs the fragment's follow-up call.
 */
final class FaqReloadClickListener implements View.OnClickListener {
    final FaqFragment fragment;

    FaqReloadClickListener(FaqFragment wrapper) {
        fragment = wrapper;
    }

    @Override
    public void onClick(View v) {
        // The web view reloads, and the error code is cleared so a good load hides the refresh view.
        fragment.webView.reload();
        fragment.loadErrorCode = 0;
    }
}
