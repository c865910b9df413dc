/*
 * Tells the splash screen whether a user is logged in, as SplashLoadTask decides.
 */
package com.cyvorio.wb.student.modules.login;

public interface SplashCallback {
    void onLoggedIn();

    void onNotLoggedIn();
}
