/*
 * Routes update-check results for the settings screen: a found update posts ShowLoadingRunnable,
 * while no update calls showContent directly and posts LatestVersionToast only if showTip is true.
 */
package com.cyvorio.wb.student.modules.profile;

import com.solsabex.framework.utils.BackgroundExecutor;
import com.cyvorio.wb.student.base.service.update.UpdateCallback;

final class VersionCheckCallback implements UpdateCallback {
    final SettingFragment fragment;

    VersionCheckCallback(SettingFragment wrapper) {
        fragment = wrapper;
    }

    @Override
    public void onUpdateFound(boolean hasUpdate) {
        // hasUpdate is not read, so any call posts the same runnable.
        BackgroundExecutor.post(new ShowLoadingRunnable(this));
    }

    @Override
    public void onNoUpdate(boolean showTip) {
        fragment.showContent();
        if (showTip) {
            BackgroundExecutor.post(new LatestVersionToast(this));
        }
    }
}
