/*
 * Shows or hides the login fragment's registerText according to the layout height it is told
 * about, and does the work by posting a runnable through BackgroundExecutor.
 */
package com.cyvorio.wb.student.modules.login;

import com.solsabex.framework.utils.BackgroundExecutor;
import com.cyvorio.wb.student.widgets.OnLayoutHeightChangedListener;

final class ScrollVisibilityListener implements OnLayoutHeightChangedListener {
    final LoginFragment fragment;
    final int threshold;

    ScrollVisibilityListener(LoginFragment loginFragment, int threshold) {
        this.fragment = loginFragment;
        this.threshold = threshold;
    }

    public final void onHeightChanged(int height) {
        // A height strictly below the threshold hides the view, and an equal or larger height
        // shows it. With a threshold of 400, a height of 399 posts HideViewRunnable and 400 posts
        // ShowViewRunnable. A runnable is posted on every call, even when visibility already
        // matches.
        if(height < this.threshold) {
            BackgroundExecutor.post(new HideViewRunnable(this));
        } else {
            BackgroundExecutor.post(new ShowViewRunnable(this));
        }

    }
}
