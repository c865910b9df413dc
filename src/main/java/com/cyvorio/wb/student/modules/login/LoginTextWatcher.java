/*
 * Keeps the login button in step with an input field by asking LoginFragment to re-evaluate the
 * button on every text change.
 */
package com.cyvorio.wb.student.modules.login;

import android.text.Editable;
import android.text.TextWatcher;

final class LoginTextWatcher implements TextWatcher {
    private int beforeLength;
    final LoginFragment fragment;

    LoginTextWatcher(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    public final void afterTextChanged(Editable editable) {

    }

    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        this.beforeLength = text.length();
    }

    public final void onTextChanged(CharSequence text,  int start, int before, int count) {
        // This runs from onTextChanged, so deletions and pastes trigger it too, and
        // afterTextChanged has nothing to add.
        this.fragment.updateLoginButton();
    }
}
