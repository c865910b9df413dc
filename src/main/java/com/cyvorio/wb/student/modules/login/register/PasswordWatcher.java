/*
 * Text watcher that forwards the password field's full text to the controller on every change, so
 * the controller always holds the latest password.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.text.Editable;
import android.text.TextWatcher;

final class PasswordWatcher
        implements TextWatcher {
    final RegisterAccountFragment fragment;

    PasswordWatcher(RegisterAccountFragment fragment) {
        this.fragment = fragment;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charSequence, int s, int e, int position) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Changes made before setListener is called are not forwarded.
        if (fragment.controller != null) {
            if (s.length() >= 6) {
                fragment.controller.setPassword(String.valueOf(s));
            } else {
                fragment.controller.setPassword(String.valueOf(s));
            }
        }
    }
}
