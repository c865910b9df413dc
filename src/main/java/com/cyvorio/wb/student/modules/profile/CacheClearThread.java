package com.cyvorio.wb.student.modules.profile;

/**
 * Runs the fragment's access$3000 call on a plain background thread.
 */
final class CacheClearThread extends Thread {
    final SettingFragment fragment;

    CacheClearThread(SettingFragment wrapper) {
        fragment = wrapper;
    }

    @Override
    public void run() {
        SettingFragment.access$3000(fragment);
    }
}
