/*
 * Contract for session handling: asynchronous login and logout, a check for a current user, and
 * access to the shared login-state notifier.
 */
package com.cyvorio.wb.student.modules.login.service;

import com.cyvorio.wb.student.base.database.entity.UserItem;

public interface LoginService {
    void logout(LogoutListener listener);

    void login(String mobile, String password, LoginListener listener);

    boolean isLoggedIn();

    UserItem getCurrentUser();

    LoginStateNotifier getListeners();
}
