/*
 * Receives session-wide login and logout events from LoginStateNotifier.
 */
package com.cyvorio.wb.student.modules.login.service;

public interface LoginStateListener {
    void onLoggedOut();

    void onLoggedIn();
}
