/*
 * Makes registerText visible again. ScrollVisibilityListener posts it when the height reaches or
 * passes its threshold.
 */
package com.cyvorio.wb.student.modules.login;

import android.view.View;

final class ShowViewRunnable implements Runnable {
    final ScrollVisibilityListener owner;

    ShowViewRunnable(ScrollVisibilityListener listener) {
        this.owner = listener;
    }

    public final void run() {
        this.owner.fragment.registerText.setVisibility(View.VISIBLE);
    }
}
