/*
 * Keeps the feedback form's submit button and remaining-character counter in step with the text as
 * it is typed.
 */
package com.cyvorio.wb.student.modules.profile;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class FeedBackTextWatcher implements TextWatcher {
    final FeedBackFragment fragment;

    FeedBackTextWatcher(FeedBackFragment wrapper) {
        fragment = wrapper;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Enabled state follows the edit field's own text rather than s, and whitespace alone
        // counts as non-empty.
        if (!TextUtils.isEmpty(fragment.feedbackEdit.getText().toString())) {
            fragment.setSubmitEnabled(true);
        } else {
            fragment.setSubmitEnabled(false);
        }
        // characters left of the 120 allowed
        int remaining = (120 - s.toString().length());
        // The count is not clamped: 100 characters shows 20, and 130 shows -10.
        fragment.countText.setText(String.valueOf(remaining));
    }
}
