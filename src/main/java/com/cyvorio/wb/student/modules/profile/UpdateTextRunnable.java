/*
 * Sets the fragment's cache label to the given text, skipping the update when either the label
 * view or the text is null.
 */
package com.cyvorio.wb.student.modules.profile;

final class UpdateTextRunnable implements Runnable {
    final SettingFragment fragment;
    final String text;

    UpdateTextRunnable(SettingFragment wrapper, String t) {
        fragment = wrapper;
        text = t;
    }

    @Override
    public void run() {
        if (fragment.cacheText != null && text != null) {
            fragment.cacheText.setText(text);
        }
    }
}
