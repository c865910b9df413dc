/*
 * Holds the splash screen for about half a second off the main thread. It then asks LoginService
 * whether a user is logged in and reports the answer to the fragment's SplashCallback.
 */
package com.cyvorio.wb.student.modules.login;

import android.os.AsyncTask;

import com.cyvorio.wb.student.modules.login.service.LoginService;

final class SplashLoadTask extends AsyncTask {
    final SplashFragment fragment;

    SplashLoadTask(SplashFragment splashFragment) {
        this.fragment = splashFragment;
    }

    /**
     * The byte argument is ignored. It only selects the one-argument constructor.
     */
    SplashLoadTask(SplashFragment splashFragment, byte ignored) {
        this(splashFragment);
    }

    protected final Object doInBackground(Object[] params) {
        Void result = null;

        try {
            // If the wait is interrupted it ends early, the stack trace is printed and the task
            // still completes.
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return result;
    }

    protected final void onPostExecute(Object result) {
        super.onPostExecute((Void)result);
        // Nothing is reported when the activity is gone or finishing or no listener is set, so a
        // closed splash screen gets no callback.
        if(this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing() && this.fragment.listener != null) {
            LoginService loginService;
            // A missing service is treated the same as a user who is not logged in.
            if((loginService = (LoginService)this.fragment.getActivity().getSystemService("com.knownbox.wb.teacher_login_service")) != null && loginService.isLoggedIn()) {
                this.fragment.listener.onLoggedIn();
            } else {
                this.fragment.listener.onNotLoggedIn();
            }
        }

    }
}
