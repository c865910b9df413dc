/*
 * Formats the phone field as the user types. It inserts dashes after the third and seventh digits
 * and drops a trailing dash when text is deleted. beforeTextChanged records the old length so
 * afterTextChanged can tell typing from deleting.
 */
package com.cyvorio.wb.student.modules.login.forget;

import android.text.Editable;
import android.text.TextWatcher;

final class ForgetPasswordPhoneWatcher implements TextWatcher {
    final ForgetPasswordValidateFragment fragment;
    private int currentLength;
    private int lastLength;

    ForgetPasswordPhoneWatcher(ForgetPasswordValidateFragment validateFragment) {
        this.fragment = validateFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String text = this.fragment.phoneInput.getText().toString();
        this.currentLength = text.length();
        if (this.currentLength > this.lastLength) {
            // Growing to length 4 or 9 means a digit just landed where a dash belongs: "1381"
            // becomes "138-1", and "138-12345" becomes "138-1234-5".
            if (text.length() == 4 || text.length() == 9) {
                // setText re-enters this watcher; the nested call sees the length grow by one to 5
                // or 10 and returns without change.
                this.fragment.phoneInput.setText(new StringBuffer(text).insert(text.length() - 1, "-").toString());
                this.fragment.phoneInput.setSelection(this.fragment.phoneInput.getText().length());
                return;
            }
            return;
        }
        // On shrink, a dash left at the end is removed too, so backspacing "138-1" gives "138-"
        // and then "138".
        if (text.endsWith("-")) {
            this.fragment.phoneInput.setText(new StringBuffer(text).delete(this.currentLength - 1, this.currentLength).toString());
            this.fragment.phoneInput.setSelection(this.fragment.phoneInput.getText().length());
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.lastLength = s.length();
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
