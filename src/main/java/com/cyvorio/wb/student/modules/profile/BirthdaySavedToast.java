/*
 * Runnable that shows the fixed birthday-saved toast, short duration, on the held
 * SettingFragment's activity.
 */
package com.cyvorio.wb.student.modules.profile;

import android.widget.Toast;

final class BirthdaySavedToast implements Runnable {
    final SettingFragment fragment;

    BirthdaySavedToast(SettingFragment wrapper) {
        fragment = wrapper;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), "生日修改成功", Toast.LENGTH_SHORT).show();
    }
}
