/*
 * Runnable that shows the fixed gender-saved toast, short duration, on the held SettingFragment's
 * activity.
 */
package com.cyvorio.wb.student.modules.profile;

import android.widget.Toast;

final class GenderSavedToast implements Runnable {
    final SettingFragment fragment;

    GenderSavedToast(SettingFragment wrapper) {
        fragment = wrapper;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), "性别修改成功", Toast.LENGTH_SHORT).show();
    }
}
