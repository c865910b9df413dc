/*
 * Text watcher that sends the name field's text to the controller on every change, with spaces
 * removed.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.text.Editable;
import android.text.TextWatcher;

final class NameWatcher implements TextWatcher {

    final RegisterNameFragment fragment;

    NameWatcher(RegisterNameFragment fragment) {
        this.fragment = fragment;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String name = new String();
        // All spaces are removed first, then trim strips any other leading or trailing whitespace,
        // so " a b " becomes "ab". An empty field sends "".
        if (charSequence.toString().contains(" ")) {
            name = charSequence.toString().replace(" ", "").trim();
        } else {
            name = charSequence.toString().trim();
        }
        fragment.controller.setName(name);
    }
}
