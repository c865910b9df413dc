/*
 * Routes the intro screen's two buttons. Each click instantiates a new RegisterFragment or
 * LoginFragment with no argument bundle and hands it to the intro fragment's showFragment.
 */
package com.cyvorio.wb.student.modules.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.modules.common2.EventTracker;

final class IntroduceClickListener implements View.OnClickListener {
    final IntroduceFragment fragment;

    IntroduceClickListener(IntroduceFragment introduceFragment) {
        this.fragment = introduceFragment;
    }

    public final void onClick(View view) {
        // A click on any other view id matches no case and does nothing.
        switch(view.getId()) {
        case R.id.quick_registe_btn:
            RegisterFragment registerFragment = (RegisterFragment)Fragment.instantiate(this.fragment.getActivity(), RegisterFragment.class.getName(), (Bundle)null);

            this.fragment.showFragment(registerFragment);
            // Only the register path is tracked, under the same event name LoginClickListener uses
            // for its register link. The login button records no event.
            EventTracker.trackEvent("b_regist_introduce", null);

            break;
        case R.id.quick_login_btn:
            LoginFragment loginFragment = (LoginFragment)Fragment.instantiate(this.fragment.getActivity(), LoginFragment.class.getName(), (Bundle)null);
            this.fragment.showFragment(loginFragment);
            break;
        }

    }
}
