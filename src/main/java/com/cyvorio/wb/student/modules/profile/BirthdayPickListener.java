/*
 * Validates a birthday chosen in a dialog and submits it to the fragment's loadData as whole
 * seconds, closing the fragment's dialog on success.
 */
package com.cyvorio.wb.student.modules.profile;

import android.app.Dialog;

import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.wb.student.modules.common2.OnDialogCallback;

final class BirthdayPickListener implements OnDialogCallback {
    final SettingFragment fragment;

    BirthdayPickListener(SettingFragment wrapper) {
        fragment = wrapper;
    }

    @Override
    public void onTimeout(long timestamp) {
        // Only a moment strictly before now is accepted; a future timestamp, or one equal to the
        // current millisecond, shows a toast and leaves the dialog open.
        if (System.currentTimeMillis() > timestamp) {
            // Integer division drops the milliseconds, so 1500999 is sent as the string "1500".
            fragment.loadData(4, 2, "" + (timestamp / 1000L));
            if (fragment.dialog.isShowing()) {
                fragment.dialog.dismiss();
            }
        } else {
            ToastUtils.showToast(fragment.getActivity(), "请选择合理的生日");
        }
    }

    @Override
    public void onDialogShow(Dialog dialog) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
