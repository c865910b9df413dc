/*
 * Dispatches taps on the settings screen by view id. Each entry either opens a sub-screen through
 * showFragment or calls a static SettingFragment helper that takes the fragment, and all entries
 * except the version check then log a tracking event. Ids not listed do nothing.
 */
package com.cyvorio.wb.student.modules.profile;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.util.CacheUtils;
import com.cyvorio.wb.student.modules.common2.EventTracker;

final class SettingMenuClickListener implements View.OnClickListener {
    final SettingFragment fragment;

    SettingMenuClickListener(SettingFragment wrapper) {
        fragment = wrapper;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Sub-screens are created by class name with Fragment.instantiate and carry no
            // arguments.
            case R.id.setting_safe: {
                SafeFragment frag = (SafeFragment) Fragment.instantiate(
                        fragment.getActivity(), SafeFragment.class.getName());
                fragment.showFragment(frag);
                EventTracker.trackEvent("b_me_set_safe", null);
                break;
            }
            // The birthday, cache, exit, avatar and sex entries stay on this screen and delegate
            // to static SettingFragment helpers instead of opening a fragment.
            case R.id.setting_birthday_panel:
                SettingFragment.showBirthdayDialog(fragment);
                EventTracker.trackEvent("b_me_set_birth", null);
                break;
            case R.id.setting_cache_panel:
                // The cache is cleared before computeCacheSize runs, so that call sees the emptied
                // cache.
                CacheUtils.clearCache();
                SettingFragment.computeCacheSize(fragment);
                // The toast is shown as soon as computeCacheSize returns, and the event is logged
                // after it.
                Toast.makeText(fragment.getActivity(), "缓存已清空", Toast.LENGTH_SHORT).show();
                EventTracker.trackEvent("b_me_set_clean", null);
                break;
            case R.id.setting_exit:
                SettingFragment.showExitDialog(fragment);
                EventTracker.trackEvent("b_me_set_exit", null);
                break;
            case R.id.setting_headicon_panel:
                SettingFragment.openPhotoPicker(fragment);
                EventTracker.trackEvent("b_me_set_face", null);
                break;
            case R.id.setting_sex_panel:
                SettingFragment.showSexDialog(fragment);
                EventTracker.trackEvent("b_me_set_sex", null);
                break;
            case R.id.setting_username_panel: {
                ModifyUserNameFragment modifyUserNameFragment =
                        (ModifyUserNameFragment) Fragment.instantiate(
                                fragment.getActivity(),
                                ModifyUserNameFragment.class.getName());
                fragment.showFragment(modifyUserNameFragment);
                EventTracker.trackEvent("b_me_set_name", null);
                break;
            }
            // The loading view is shown before checkNewVersion starts and stays until something
            // calls showContent; unlike the other entries, no event is logged here.
            case R.id.about_check_version: {
                fragment.getLoadingView().showLoading("正在检查更新，请稍候...");
                SettingFragment.checkNewVersion(fragment);
                break;
            }
        }
    }
}
