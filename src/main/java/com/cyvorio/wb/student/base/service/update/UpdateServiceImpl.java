/*
 * Runs each version check on a new thread. It requests the version info and decides whether the
 * server's version is newer than the installed version name. When it is, the info is kept. Every
 * registered callback, plus the one passed in, is then told the result. The callbacks run on that
 * worker thread, not on the main thread.
 */
package com.cyvorio.wb.student.base.service.update;

import android.text.TextUtils;

import com.solsabex.framework.network.NetRequester;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.VersionUtils;
import com.cyvorio.wb.student.base.api.StudentUrls;
import com.cyvorio.wb.student.base.bean.VersionInfo;

import java.util.List;

/**
 * Checks get check-version on a worker thread; an update is found when the server's version is
 * newer than the installed version name.
 */
public final class UpdateServiceImpl implements UpdateService {
    private final UpdateListeners listeners = new UpdateListeners();
    /**
     * Set only when a check finds a newer version; it stays null until then and keeps the last
     * found info when later checks find none.
     */
    private VersionInfo versionInfo;

    @Override
    public void checkUpdate(final boolean force, final UpdateCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                VersionInfo info = null;
                try {
                    // A request that throws counts like no answer: info stays null and the
                    // callbacks get onNoUpdate.
                    info = (VersionInfo) NetRequester.request(StudentUrls.getCheckVersionUrl(), new VersionInfo(), 0L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                boolean found = info != null && info.isAvailable()
                        && isNewer(info.version, VersionUtils.getVersionName(BaseApp.getAppContext()));
                if (found) {
                    versionInfo = info;
                }
                List<UpdateCallback> targets = listeners.snapshot();
                // The passed callback is added to the copy, not to the registry, and is skipped if
                // already registered so it is not told twice.
                if (callback != null && !targets.contains(callback)) {
                    targets.add(callback);
                }
                for (UpdateCallback target : targets) {
                    if (found) {
                        target.onUpdateFound(true);
                    } else {
                        // Failed requests also end up here; force is handed on as showTip.
                        target.onNoUpdate(force);
                    }
                }
            }
        }).start();
    }

    /**
     * Compares dot-separated parts as numbers, with missing parts counting as 0: remote 1.10
     * against local 1.9 compares 10 with 9, so true; 1.2 against 1.2.0 are equal, so false.
     */
    static boolean isNewer(String remote, String local) {
        if (TextUtils.isEmpty(remote)) {
            return false;
        }
        String[] r = remote.split("\\.");
        // An empty installed version has no parts, so any remote version with a non-zero part is
        // newer.
        String[] l = TextUtils.isEmpty(local) ? new String[0] : local.split("\\.");
        for (int i = 0; i < Math.max(r.length, l.length); i++) {
            int a = i < r.length ? toInt(r[i]) : 0;
            int b = i < l.length ? toInt(l[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    private static int toInt(String s) {
        try {
            // Non-digits are dropped first, so 2-beta reads as 2; a part with no digits, or with
            // too many digits to fit an int, reads as 0.
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    @Override
    public UpdateListeners getListeners() {
        return listeners;
    }
}
