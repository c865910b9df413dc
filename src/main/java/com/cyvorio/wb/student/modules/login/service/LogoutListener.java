/*
 * Two callbacks around logout: start first, then completion.
 */
package com.cyvorio.wb.student.modules.login.service;

/**
 * Told on the logout worker thread when logout starts and when it is done.
 */
public interface LogoutListener {
    void onLogoutStart();

    void onLogoutComplete();
}
