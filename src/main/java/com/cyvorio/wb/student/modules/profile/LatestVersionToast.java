/*
 * Runnable posted by VersionCheckCallback when no update is found and a tip is wanted; shows the
 * fixed latest-version toast.
 */
package com.cyvorio.wb.student.modules.profile;

import android.widget.Toast;

final class LatestVersionToast implements Runnable {
    final VersionCheckCallback callback;

    LatestVersionToast(VersionCheckCallback cb) {
        callback = cb;
    }

    @Override
    public void run() {
        Toast.makeText(callback.fragment.getActivity(), "已经是最新版本", Toast.LENGTH_SHORT).show();
    }
}
