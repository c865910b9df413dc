/*
 * Checkbox listener that switches the password field between plain and masked input.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.text.InputType;
import android.text.TextUtils;
import android.widget.CompoundButton;

final class PasswordVisibleListener
        implements CompoundButton.OnCheckedChangeListener {
    final RegisterAccountFragment fragment;

    PasswordVisibleListener(RegisterAccountFragment fragment) {
        this.fragment = fragment;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // When checked, the text is shown. When unchecked, the password variation is added so the
        // characters are masked.
        if (b) {
            fragment.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            fragment.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // The caret is put back at the end after the input type changes. This step is skipped when
        // the field is empty.
        if (!TextUtils.isEmpty(fragment.passwordEdit.getText().toString())) {
            fragment.passwordEdit.setSelection(fragment.passwordEdit.length());
        }
    }
}
