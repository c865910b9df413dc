/*
 * Receives update-check results for AboutFragment and turns them into UI work: a found update
 * posts AboutRefreshRunnable through BackgroundExecutor, while no update calls showContent
 * directly and posts AboutLatestVersionToast only when showTip is true.
 */
package com.cyvorio.wb.student.modules.profile;

import com.solsabex.framework.utils.BackgroundExecutor;
import com.cyvorio.wb.student.base.service.update.UpdateCallback;

final class AboutVersionCallback implements UpdateCallback {
    final AboutFragment fragment;

    AboutVersionCallback(AboutFragment wrapper) {
        fragment = wrapper;
    }

    @Override
    public void onUpdateFound(boolean hasUpdate) {
        // The hasUpdate flag is not read, so any call here leads to the refresh.
        BackgroundExecutor.post(new AboutRefreshRunnable(this));
    }

    @Override
    public void onNoUpdate(boolean showTip) {
        fragment.showContent();
        if (showTip) {
            BackgroundExecutor.post(new AboutLatestVersionToast(this));
        }
    }
}
