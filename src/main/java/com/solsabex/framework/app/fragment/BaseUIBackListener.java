/*
 * Page callback whose single action makes the given fragment slide back through its slideBack
 * method.
 */
package com.solsabex.framework.app.fragment;

import com.solsabex.framework.app.widget.PageCallback;

final class BaseUIBackListener implements PageCallback {

    final BaseUIFragment fragment;

    BaseUIBackListener(BaseUIFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAction() {
        fragment.slideBack();
    }
}
