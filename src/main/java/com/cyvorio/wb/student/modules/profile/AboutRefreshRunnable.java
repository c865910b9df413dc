/*
 * Posted by AboutVersionCallback once a check reports an update: it calls showContent to leave the
 * loading state, makes the new-version dot visible and fills the version label from VersionUtils
 * for the fragment's activity.
 */
package com.cyvorio.wb.student.modules.profile;

import android.view.View;

import com.solsabex.framework.utils.VersionUtils;

final class AboutRefreshRunnable implements Runnable {
    final AboutVersionCallback callback;

    AboutRefreshRunnable(AboutVersionCallback cb) {
        callback = cb;
    }

    @Override
    public void run() {
        callback.fragment.showContent();
        callback.fragment.newVersionDot.setVisibility(View.VISIBLE);
        callback.fragment.versionNameText.setText(
                VersionUtils.getVersionName(callback.fragment.getActivity()));
    }
}
