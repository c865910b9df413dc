/*
 * Any broadcast it receives triggers SettingFragment.reloadUserInfo for the held fragment; neither
 * the context nor the intent is read.
 */
package com.cyvorio.wb.student.modules.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SettingFragmentReceiver extends BroadcastReceiver {
    final SettingFragment fragment;

    SettingFragmentReceiver(SettingFragment f) {
        fragment = f;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SettingFragment.reloadUserInfo(fragment);
    }
}
