/*
 * Applies the message-sound switch: the choice is saved under message_sound, pushed to
 * EMChatManager's chat options so sound notification follows it, and logged as an on or off event.
 */
package com.cyvorio.wb.student.modules.profile;

import android.widget.CompoundButton;

import com.easemob.chat.EMChatManager;
import com.cyvorio.wb.student.base.util.PrefsCache;
import com.cyvorio.wb.student.modules.common2.EventTracker;

final class NoticeSoundSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingFragment fragment;

    NoticeSoundSwitchListener(SettingFragment wrapper) {
        fragment = wrapper;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrefsCache.saveBoolean("message_sound", isChecked);
        EMChatManager.getInstance().getChatOptions().setNoticeBySound(isChecked);
        // Unchecked logs b_me_set_noticeoff; checked logs b_me_set_noticeon.
        EventTracker.trackEvent((!isChecked) ? "b_me_set_noticeoff" : "b_me_set_noticeon", null);
    }
}
