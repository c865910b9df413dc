/*
 * Connects LoginService results to the login screen. LoginRequestRunnable calls these methods on
 * its worker thread, and each turns the event into a runnable posted through BackgroundExecutor
 * that updates LoginFragment. The two outcome methods also log an r_login event whose result is
 * success or fail.
 */
package com.cyvorio.wb.student.modules.login;

import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.utils.BackgroundExecutor;
import com.cyvorio.wb.student.base.bean.LoginResult;
import com.cyvorio.wb.student.base.database.table.UserTable;
import com.cyvorio.wb.student.modules.common2.EventTracker;
import com.cyvorio.wb.student.modules.login.service.LoginListener;

import java.util.HashMap;
import java.util.Map;

final class LoginResultCallback implements LoginListener {
    final LoginFragment fragment;

    LoginResultCallback(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    public final void onLoginStarted() {
        BackgroundExecutor.post(new LoginStartedRunnable(this));
    }

    public final void onLoginSucceeded(LoginResult result) {
        // A null result or a null user is ignored completely: no row is stored, nothing is posted
        // and no event is logged.
        if(result != null && result.user != null) {
            ((UserTable) DatabaseManager.getInstance().getTable(UserTable.class)).insert(result.user);
            BackgroundExecutor.post(new LoginSuccessRunnable(this));
            Map map = new HashMap();
            map.put("result", "success");
            EventTracker.trackEvent("r_login", map);
        }

    }

    public final void onLoginFailed(String message) {
        BackgroundExecutor.post(new LoginFailedRunnable(this, message));
        HashMap map;
        (map = new HashMap()).put("result", "fail");
        EventTracker.trackEvent("r_login", map);
    }
}
