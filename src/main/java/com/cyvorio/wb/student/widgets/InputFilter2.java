/*
 * An InputFilter for name fields that keeps only letters, digits and underscores.
 */
package com.cyvorio.wb.student.widgets;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Name input: keeps letters (Chinese too), digits and underscores; drops spaces, punctuation and
 * emoji from typed or pasted text.
 */
public class InputFilter2 implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // Characters are tested one at a time. An emoji is two surrogate chars, and neither is
            // a letter or digit, so both are dropped.
            if (Character.isLetterOrDigit(c) || c == '_') {
                kept.append(c);
            }
        }
        // null tells the text view to accept the source as it is. Otherwise the kept characters
        // replace it, so "a b_1!" becomes "ab_1".
        return kept.length() == end - start ? null : kept;
    }
}
