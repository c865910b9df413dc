/*
 * Handles the login screen's three actions: submitting a login, opening registration and opening
 * password recovery. The two navigation cases build a new fragment and pass it to showFragment,
 * and every case records an EventTracker event.
 */
package com.cyvorio.wb.student.modules.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.modules.common2.EventTracker;

final class LoginClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    LoginClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    public final void onClick(View view) {
        switch(view.getId()) {
        case R.id.login_btn:
            // The event is tracked after login returns, whatever the outcome of the login
            // attempt.
            this.fragment.login();
            EventTracker.trackEvent("b_login", null);
            break;
        case R.id.registe_txt:
            RegisterFragment registerFragment = (RegisterFragment)Fragment.instantiate(this.fragment.getActivity(), RegisterFragment.class.getName(), (Bundle)null);

            this.fragment.showFragment(registerFragment);
            // Uses the same event name as the intro screen's register button, so both entry points
            // are counted under one name.
            EventTracker.trackEvent("b_regist_introduce", null);
            break;
        case R.id.forget_password_txt:
            // The two-argument instantiate passes no argument bundle, as the register path does
            // with its explicit null.
            ForgetPasswordFragment forgetPasswordFragment = (ForgetPasswordFragment)Fragment.instantiate(this.fragment.getActivity(), ForgetPasswordFragment.class.getName());
            this.fragment.showFragment(forgetPasswordFragment);
            // The recovery link is recorded under b_signup.
            EventTracker.trackEvent("b_signup", null);
        }

    }
}
