/*
 * Takes the login fragment's registerText out of the layout with GONE rather than INVISIBLE.
 * ScrollVisibilityListener posts it when the height falls below its threshold.
 */
package com.cyvorio.wb.student.modules.login;

import android.view.View;

final class HideViewRunnable implements Runnable {
    final ScrollVisibilityListener owner;

    HideViewRunnable(ScrollVisibilityListener listener) {
        this.owner = listener;
    }

    public final void run() {
        this.owner.fragment.registerText.setVisibility(View.GONE);
    }
}
