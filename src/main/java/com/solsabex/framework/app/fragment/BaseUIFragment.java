/*
 * createRootView builds a white RelativeLayout holding the title bar and a frame, with the page
 * content, the empty view and the loading view stacked in that frame. The three helper views come
 * lazily from UiViewManager, once per fragment, and are pulled from any earlier parent before
 * being added. hasTitle and titleStyle decide whether the bar shows and whether the frame sits
 * below it or under it. loadData hands the action to LoadDataTask, and deliverResult routes each
 * result to onGet or onFail.
 */
package com.solsabex.framework.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.solsabex.framework.annotation.SizeAttr;
import com.solsabex.framework.app.FragmentNavigator;
import com.solsabex.framework.app.widget.EmptyView;
import com.solsabex.framework.app.widget.LoadingView;
import com.solsabex.framework.app.widget.TitleBar;
import com.solsabex.framework.data.DataResult;
import com.solsabex.framework.log.Log2;
import com.solsabex.framework.utils.BackgroundExecutor;
import com.solsabex.framework.utils.DisplayUtils;

/**
 * 带标题栏、空白页和加载页的页面。loadData在工作线程调用onProcess，结果在UI线程交给onGet或onFail。
 * 标题栏、空白页和加载页由UiViewManager的provider提供。
 */
public class BaseUIFragment extends BaseSubFragment {

    EmptyView emptyView;
    LoadingView loadingView;
    private TitleBar titleBar;
    private FrameLayout contentFrame;

    private boolean hasTitle = true;
    /**
     * 0: the title bar sits above the content; 1: it lies over the content.
     */
    private int titleStyle = 0;

    public static <T extends BaseSubFragment> T newFragment(Context context, Class<T> clazz) {
        return newFragment(context, clazz, AnimType.ANIM_NONE);
    }

    public static <T extends BaseSubFragment> T newFragment(Context context, Class<T> clazz, AnimType animType) {
        // Fragment.instantiate builds the page through its public no-argument constructor, so
        // every page class needs one.
        T fragment = (T) Fragment.instantiate(context, clazz.getName());
        fragment.setTransition(animType);
        return fragment;
    }

    /**
     * Sets the view's width and height from the attribute, in dp.
     */
    static void applySizeAttr(View view, SizeAttr attr) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Does nothing when the view has no layout params yet or attr is null. first() gives the
        // width and second() the height.
        if (lp != null && attr != null) {
            lp.width = DisplayUtils.dip2px(attr.first());
            lp.height = DisplayUtils.dip2px(attr.second());
            view.setLayoutParams(lp);
        }
    }

    public TitleBar getTitleBar() {
        if (titleBar == null) {
            // Built once per fragment and kept, so later calls, and a view rebuilt after
            // onDestroyView, get the same bar.
            titleBar = UiViewManager.getInstance().getTitleBar(this);
            titleBar.setFragment(this);
            titleBar.setListener(new BaseUIBackListener(this));
        }
        return titleBar;
    }

    public EmptyView getEmptyView() {
        if (emptyView == null) {
            emptyView = UiViewManager.getInstance().getEmptyView(this);
            emptyView.setFragment(this);
            emptyView.setVisibility(View.GONE);
        }
        return emptyView;
    }

    public LoadingView getLoadingView() {
        if (loadingView == null) {
            loadingView = UiViewManager.getInstance().getLoadingView(this);
            loadingView.setFragment(this);
            loadingView.setVisibility(View.GONE);
        }
        return loadingView;
    }

    public FragmentHolder getUIFragmentHelper() {
        FragmentNavigator navigator = findNavigator();
        // Null when no navigator is found.
        return navigator == null ? null : navigator.getPageHolder(this);
    }

    @Override
    public View createRootView(Bundle savedInstanceState) {
        RelativeLayout root = new RelativeLayout(getActivity());
        // opaque and taking its touches: the page under it neither shows nor gets taps
        root.setBackgroundColor(Color.WHITE);
        root.setClickable(true);
        contentFrame = new FrameLayout(getActivity());
        View content = onCreateViewImpl(savedInstanceState);
        // Content goes in first, then the empty view, then the loading view. A FrameLayout draws
        // later children on top, so the loading view covers the empty view, which covers the
        // content.
        if (content != null) {
            detach(content);
            contentFrame.addView(content, new FrameLayout.LayoutParams(-1, -1));
        }
        contentFrame.addView(detach(getEmptyView()), new FrameLayout.LayoutParams(-1, -1));
        contentFrame.addView(detach(getLoadingView()), new FrameLayout.LayoutParams(-1, -1));
        root.addView(contentFrame, new RelativeLayout.LayoutParams(-1, -1));
        TitleBar bar = getTitleBar();
        // The RelativeLayout.BELOW rule in updateTitleLayout needs the bar to have an id.
        if (bar.getId() == View.NO_ID) {
            bar.setId(View.generateViewId());
        }
        // Added after the frame so that with titleStyle 1 the bar draws over the content; -2 is
        // WRAP_CONTENT height.
        root.addView(detach(bar), new RelativeLayout.LayoutParams(-1, -2));
        updateTitleLayout();
        return root;
    }

    private static View detach(View view) {
        // The helper views are kept across view rebuilds, and addView throws IllegalStateException
        // for a child that still has a parent. Each view is therefore removed from its old parent
        // first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    private void updateTitleLayout() {
        // Before createRootView there is nothing to lay out. createRootView calls this again once
        // both views exist, so settings made earlier still apply.
        if (contentFrame == null || titleBar == null) {
            return;
        }
        titleBar.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentFrame.getLayoutParams();
        // An anchor of 0 drops the rule. E.g. hasTitle true with titleStyle 1 leaves the bar
        // visible and the frame filling the whole root beneath it.
        lp.addRule(RelativeLayout.BELOW, hasTitle && titleStyle == 0 ? titleBar.getId() : 0);
        contentFrame.setLayoutParams(lp);
    }

    public void setHasTitle(boolean hasTitle) {
        this.hasTitle = hasTitle;
        updateTitleLayout();
    }

    public void setTitleStyle(int style) {
        this.titleStyle = style;
        updateTitleLayout();
    }

    public void setTitleBarVisible(boolean visible) {
        getTitleBar().setHeaderVisible(visible);
    }

    public void initTitleBar() {
        getTitleBar();
    }

    public void applyDefaultStyle() {
        // Set directly, then setTitleStyle lays out both changes in a single update.
        hasTitle = true;
        setTitleStyle(0);
    }

    public void enterFullScreen() {
        setHasTitle(false);
    }

    public void setSlideable(boolean slideable) {
        setSlidingEnabled(slideable);
    }

    /**
     * 0: a page with the title bar; 1: a full-screen page without it (splash, login, register
     * steps).
     */
    public void setAnimationType(int type) {
        // Any value other than 0 hides the title bar.
        setHasTitle(type == 0);
    }

    /**
     * Hides the empty and loading views.
     */
    public void showContent() {
        // Both views are created here, on the calling thread, so both fields are set before
        // HideViewsRunnable is posted.
        getEmptyView();
        getLoadingView();
        BackgroundExecutor.post(new HideViewsRunnable(this));
    }

    public void debug(String msg) {
        Log2.debug(getClass().getSimpleName(), msg);
    }

    public void loadData(int action, int page, Object... args) {
        new LoadDataTask(this, action, page).execute(args);
    }

    public void loadDefaultData(int action, Object... args) {
        loadData(action, 0, args);
    }

    /**
     * Runs on a worker thread; returns the result handed to onGet or onFail.
     */
    public DataResult onProcess(int action, int page, Object... args) {
        return null;
    }

    public void onPreAction(int action, int page) {
        getLoadingView().showLoading(null);
    }

    public void onGet(int action, int page, DataResult result) {
        showContent();
    }

    /**
     * Shows the empty view in its network-failure state.
     */
    public void onFail(int action, int page, DataResult result) {
        getEmptyView().hide();
    }

    void deliverResult(int action, int page, DataResult result) {
        // A null result counts as a failure, so onFail overrides must accept null.
        if (result != null && result.isAvailable()) {
            onGet(action, page, result);
        } else {
            onFail(action, page, result);
        }
    }

    public void handleBroadcast(Intent intent) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // getView is null if no view was created.
        onStart(getView());
    }

    public void onStart(View view) {
    }
}
