/*
 * Formats the phone field into 3-4-4 groups. It compares the length before and after each edit to
 * tell typing from deleting.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.text.Editable;
import android.text.TextWatcher;

final class PhoneNumberFormatWatcher
        implements TextWatcher {
    final RegisterAccountFragment fragment;
    /**
     * These hold the field's length after and before the latest edit; beforeTextChanged sets
     * previousLength.
     */
    private int currentLength;
    private int previousLength;

    PhoneNumberFormatWatcher(RegisterAccountFragment fragment) {
        this.fragment = fragment;
    }

    // inserts a dash after the 3rd and 7th digit while typing, removes a trailing dash while deleting
    public final void afterTextChanged(Editable editable) {
        String phoneText = fragment.phoneEdit.getText().toString();
        this.currentLength = phoneText.length();
        if (this.currentLength > this.previousLength) {
            // For example, "1381" (previous length 3) becomes "138-1", and "138-12345" becomes
            // "138-1234-5". The dash goes before the last character wherever the edit happened.
            if (phoneText.length() == 4 || phoneText.length() == 9) {
                // setText runs this watcher again. The new length of 5 or 10 matches no rule, so
                // the recursion stops.
                fragment.phoneEdit.setText((new StringBuffer(phoneText)).insert(phoneText.length() - 1, "-").toString());
                // The caret is moved back to the end after the text is replaced.
                fragment.phoneEdit.setSelection(fragment.phoneEdit.getText().length());
            }
        } else if (phoneText.endsWith("-")) {
            // For example, deleting from "138-1" leaves "138-", which is cut to "138". The
            // repeated call then stops because no dash remains at the end.
            fragment.phoneEdit.setText((new StringBuffer(phoneText)).delete(this.currentLength - 1, this.currentLength).toString());
            fragment.phoneEdit.setSelection(fragment.phoneEdit.getText().length());
        }
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.previousLength = s.length();
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
