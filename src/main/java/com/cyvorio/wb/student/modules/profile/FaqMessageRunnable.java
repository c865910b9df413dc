package com.cyvorio.wb.student.modules.profile;

import com.easemob.chat.EMMessage;
import com.cyvorio.wb.student.modules.common2.FragmentWidgets;

final class FaqMessageRunnable implements Runnable {
    final FaqFragment fragment;
    final EMMessage message;

    FaqMessageRunnable(FaqFragment wrapper, EMMessage msg) {
        fragment = wrapper;
        message = msg;
    }

    @Override
    public void run() {
        // Only messages whose sender equals "11" reset the title bar's unread count.
        if ("11".equals(message.getFrom())) {
            ((FragmentWidgets) fragment.getUIFragmentHelper()).getTitleBar().setRightHintCount(0);
        }
    }
}
