/*
 * Wraps a BaseUIFragment and returns its title bar and loading view cast to this app's widget
 * types.
 */
package com.cyvorio.wb.student.modules.common2;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.FragmentHolder;
import com.cyvorio.wb.student.widgets.LoadingStateView;
import com.cyvorio.wb.student.widgets.TitleBarView;

public final class FragmentWidgets extends FragmentHolder {
    public FragmentWidgets(BaseUIFragment fragment) {
        super(fragment);
    }

    public final TitleBarView getTitleBar() {
        return (TitleBarView) getFragment().getTitleBar();
    }

    /**
     * Despite the method name, this returns the fragment's loading view. The cast throws
     * ClassCastException if that view is not a LoadingStateView.
     */
    public final LoadingStateView getToolBar() {
        return (LoadingStateView) getFragment().getLoadingView();
    }
}
