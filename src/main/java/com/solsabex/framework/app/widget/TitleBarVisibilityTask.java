/*
 * A Runnable that, when run, shows the given TitleBar or sets it to GONE so it takes no layout
 * space; the choice is fixed at construction.
 */
package com.solsabex.framework.app.widget;

import android.view.View;

final class TitleBarVisibilityTask implements Runnable {

    final TitleBar titleBar;

    private final boolean visible;

    TitleBarVisibilityTask(
            TitleBar titleBar, boolean visibility) {
        this.titleBar = titleBar;
        this.visible = visibility;
    }

    @Override
    public void run() {
        titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
