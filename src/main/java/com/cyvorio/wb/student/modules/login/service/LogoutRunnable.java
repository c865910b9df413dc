/*
 * Ends the session on a worker thread. It tells the listener the logout has started, calls the
 * logout URL, wipes and closes the local database, and then reports completion. If a user was
 * cached, it also informs LoginStateNotifier and clears LoginServiceImpl's currentUser.
 */
package com.cyvorio.wb.student.modules.login.service;

import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.network.NetRequester;
import com.cyvorio.wb.student.base.bean.LogResult;
import com.cyvorio.wb.student.base.api.StudentUrls;

final class LogoutRunnable implements Runnable {
    final LoginServiceImpl service;
    final LogoutListener listener;

    LogoutRunnable(LoginServiceImpl service, LogoutListener listener) {
        this.service = service;
        this.listener = listener;
    }

    public final void run() {
        if(this.listener != null) {
            this.listener.onLogoutStart();
        }

        // These steps run in order, and a failure in any of them skips the rest. onLogoutComplete
        // still runs afterwards.
        try {
            String url = StudentUrls.getLogoutUrl();
            (new NetRequester()).requestUncached(url, new LogResult());
            // The local data is wiped whatever the server's logout result says, as long as the
            // request call itself did not throw.
            DatabaseManager.getInstance().getDbHelper().deleteAll();
            DatabaseManager.getInstance().getDbHelper().getWritableDatabase().close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(this.listener != null) {
            this.listener.onLogoutComplete();
        }

        // Observers run before currentUser is cleared, so getCurrentUser still returns the old
        // user during onLoggedOut. If the user was never loaded into memory, no logged-out event
        // fires.
        if(this.service.currentUser != null) {
            this.service.getListeners().notifyLoggedOut();
            this.service.currentUser = null;
        }

    }
}
