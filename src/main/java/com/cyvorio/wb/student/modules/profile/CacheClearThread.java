package com.cyvorio.wb.student.modules.profile;

/**
 * Runs the fragment's computeCacheSize call on a plain background thread.
 */
final class CacheClearThread extends Thread {
    final SettingFragment fragment;

    CacheClearThread(SettingFragment wrapper) {
        fragment = wrapper;
    }

    @Override
    public void run() {
        SettingFragment.computeCacheSize(fragment);
    }
}
