/*
 * Runnable posted by AboutVersionCallback when a check finds no update and a tip is wanted; shows
 * the fixed latest-version toast on the AboutFragment's activity.
 */
package com.cyvorio.wb.student.modules.profile;

import android.widget.Toast;

final class AboutLatestVersionToast implements Runnable {
    final AboutVersionCallback callback;

    AboutLatestVersionToast(AboutVersionCallback cb) {
        callback = cb;
    }

    @Override
    public void run() {
        Toast.makeText(callback.fragment.getActivity(), "已经是最新版本", Toast.LENGTH_SHORT).show();
    }
}
