/*
 * Posted by VersionCheckCallback on a found update; it calls showContent to end loading and makes
 * the new-version dot visible.
 */
package com.cyvorio.wb.student.modules.profile;

import android.view.View;

final class ShowLoadingRunnable implements Runnable {
    final VersionCheckCallback callback;

    ShowLoadingRunnable(VersionCheckCallback cb) {
        callback = cb;
    }

    @Override
    public void run() {
        callback.fragment.showContent();
        callback.fragment.newVersionDot.setVisibility(View.VISIBLE);
    }
}
