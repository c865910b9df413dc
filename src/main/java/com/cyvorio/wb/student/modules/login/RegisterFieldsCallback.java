/*
 * Stores each registration field into RegisterFragment.registerValues at a fixed index, so that
 * array must hold at least five entries. A later call for the same field overwrites the earlier
 * value.
 */
package com.cyvorio.wb.student.modules.login;

import android.text.TextUtils;

final class RegisterFieldsCallback implements RegisterFieldListener {
    final RegisterFragment fragment;

    RegisterFieldsCallback(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    public final void setPhone(String value) {
        // Values are stored exactly as given, including null or empty strings. Only setGender
        // substitutes a default.
        fragment.registerValues[0] = value;
    }

    public final void setPassword(String value) {
        fragment.registerValues[1] = value;
    }

    public final void setName(String value) {
        fragment.registerValues[2] = value;
    }

    public final void setGender(String value) {
        // A null or empty gender is stored as "2", so slot 3 is never empty.
        if(TextUtils.isEmpty(value)) {
            value = "2";
        }

        fragment.registerValues[3] = value;
    }

    public final void setCaptcha(String value) {
        fragment.registerValues[4] = value;
    }
}
