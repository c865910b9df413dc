/*
 * Fetches the login service from the application context by its service key and exposes the
 * current user and that user's ID.
 */
package com.cyvorio.wb.student.modules.common2;

import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.wb.student.base.database.entity.UserItem;
import com.cyvorio.wb.student.modules.login.service.LoginService;

public final class AccountHelper {
    public static UserItem getCurrentAccount() {
        LoginService loginService = (LoginService) BaseApp.getAppContext()
                .getSystemService("com.knownbox.wb.teacher_login_service");
        if (loginService == null) {
            return null;
        }
        return loginService.getCurrentUser();
    }

    public static String getUserId() {
        UserItem currentUser = getCurrentAccount();
        // With no login service or no signed-in user, this returns an empty string rather than
        // null.
        if (currentUser == null) {
            return "";
        }
        return currentUser.userId;
    }
}
