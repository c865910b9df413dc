/*
 * Mirrors logout progress in the settings UI: the start shows a toolbar loading message through
 * the fragment's FragmentWidgets helper, and completion calls showContent to leave that state.
 */
package com.cyvorio.wb.student.modules.profile;

import com.cyvorio.wb.student.modules.common2.FragmentWidgets;
import com.cyvorio.wb.student.modules.login.service.LogoutListener;

final class LogoutCallback implements LogoutListener {
    final LogoutDialogListener listener;

    LogoutCallback(LogoutDialogListener l) {
        listener = l;
    }

    @Override
    public void onLogoutStart() {
        ((FragmentWidgets) listener.fragment.getUIFragmentHelper()).getToolBar().showLoading("正在退出登录...");
    }

    @Override
    public void onLogoutComplete() {
        listener.fragment.showContent();
    }
}
