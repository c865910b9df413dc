/*
 * LoginRequestRunnable calls onLoginStarted first, then either onLoginSucceeded or onLoginFailed.
 */
package com.cyvorio.wb.student.modules.login.service;

import com.cyvorio.wb.student.base.bean.LoginResult;

public interface LoginListener {
    void onLoginStarted();

    void onLoginSucceeded(LoginResult result);

    void onLoginFailed(String message);
}
