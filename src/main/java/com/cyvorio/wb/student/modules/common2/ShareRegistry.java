/*
 * Supplies the framework with the app's own title bar, empty view and loading view, each built on
 * the fragment's activity.
 */
package com.cyvorio.wb.student.modules.common2;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.UiViewFactory;
import com.solsabex.framework.app.widget.EmptyView;
import com.solsabex.framework.app.widget.LoadingView;
import com.solsabex.framework.app.widget.TitleBar;
import com.cyvorio.wb.student.widgets.EmptyStateView;
import com.cyvorio.wb.student.widgets.LoadingStateView;
import com.cyvorio.wb.student.widgets.TitleBarView;

/**
 * Gives every page the app's title bar, empty view and loading view.
 */
public final class ShareRegistry implements UiViewFactory {
    @Override
    public TitleBar getTitleBar(BaseUIFragment fragment) {
        // A new view is made on every call; nothing is cached or shared between pages.
        return new TitleBarView(fragment.getActivity());
    }

    @Override
    public EmptyView getEmptyView(BaseUIFragment fragment) {
        return new EmptyStateView(fragment.getActivity());
    }

    @Override
    public LoadingView getLoadingView(BaseUIFragment fragment) {
        return new LoadingStateView(fragment.getActivity());
    }
}
