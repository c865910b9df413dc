/*
 * Keeps the password form's submit button in step with its three fields. After each text change it
 * rereads the original, new and repeated passwords from ModifyPwdFragment and enables submit only
 * when none of them is empty.
 */
package com.cyvorio.wb.student.modules.profile;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class ModifyPwdTextWatcher implements TextWatcher {
    final ModifyPwdFragment modifyPwdFragment;

    ModifyPwdTextWatcher(ModifyPwdFragment modifyPwdFragment) {
        this.modifyPwdFragment = modifyPwdFragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String originalPwd = this.modifyPwdFragment.sourcePwdEdit.getText().toString();
        String newPwd = this.modifyPwdFragment.newPwdEdit.getText().toString();
        String repeatedPwd = this.modifyPwdFragment.secondPwdEdit.getText().toString();
        // Only emptiness is tested here, so for example "abc", "x" and "y" still enable submit
        // even though the last two do not match.
        if (TextUtils.isEmpty(originalPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(repeatedPwd)) {
            this.modifyPwdFragment.setSubmitEnabled(false);
        } else {
            this.modifyPwdFragment.setSubmitEnabled(true);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

}
