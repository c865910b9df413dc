/*
 * Handles the logout confirmation dialog: position 0 closes the fragment's dialog and starts
 * loginService.logout with a LogoutCallback built on this listener.
 */
package com.cyvorio.wb.student.modules.profile;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.OnDialogItemClickListener;

final class LogoutDialogListener implements OnDialogItemClickListener {
    final SettingFragment fragment;

    LogoutDialogListener(SettingFragment wrapper) {
        fragment = wrapper;
    }

    @Override
    public void onItemSelected(Dialog dialog, int position) {
        if (position == 0) {
            fragment.dialog.dismiss();
            fragment.loginService.logout(new LogoutCallback(this));
        }
        // This dismiss runs for every position, so any other choice also closes the dialog.
        fragment.dialog.dismiss();
    }
}
