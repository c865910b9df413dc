/*
 * Adds a navigator stack on top of AnimationFragment. attach records the navigator and the parent
 * page; showFragment attaches a new page to the navigator it finds and pushes it. A closed panel
 * calls finish, which pops the page. Each lifecycle callback forwards to an Impl hook after the
 * superclass has run, and the root view comes from onCreateViewImpl(Bundle) through
 * createRootView.
 */
package com.solsabex.framework.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solsabex.framework.app.FragmentNavigator;

/**
 * 子页面：由FragmentNavigator压栈显示，关闭时出栈。
 */
public class BaseSubFragment extends AnimationFragment {

    private FragmentNavigator navigator;
    private BaseSubFragment parentFragment;

    public void attach(FragmentNavigator navigator, BaseSubFragment parent) {
        this.navigator = navigator;
        this.parentFragment = parent;
    }

    public FragmentNavigator getNavigationParent() {
        return navigator;
    }

    public BaseSubFragment getParentUIFragment() {
        return parentFragment;
    }

    /**
     * Opens the page above this one, with this page as its parent.
     */
    public void showFragment(BaseSubFragment fragment) {
        FragmentNavigator nav = findNavigator();
        fragment.attach(nav, this);
        nav.push(fragment);
    }

    /**
     * A page nested in a pager is never attached: its parent page's navigator, else the activity's.
     */
    FragmentNavigator findNavigator() {
        FragmentNavigator nav = navigator;
        // Stops at the nearest ancestor that has a navigator, passing over ancestors that are not
        // BaseSubFragment or were never attached. E.g. a page in a pager inside attached page A
        // uses A's navigator.
        for (Fragment p = getParentFragment(); nav == null && p != null; p = p.getParentFragment()) {
            if (p instanceof BaseSubFragment) {
                nav = ((BaseSubFragment) p).navigator;
            }
        }
        if (nav == null && getActivity() instanceof FragmentNavigator) {
            nav = (FragmentNavigator) getActivity();
        }
        return nav;
    }

    /**
     * Closes this page.
     */
    public void finish() {
        // Uses only the attached navigator, so a page that was never attached is not popped here,
        // even when findNavigator would find one.
        if (navigator != null) {
            navigator.pop(this);
        }
    }

    /**
     * The panel closes when the page was slid away or went back: the page closes with it.
     */
    @Override
    public void onPanelClosed(View panel) {
        super.onPanelClosed(panel);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateImpl(savedInstanceState);
    }

    public void onCreateImpl(Bundle savedInstanceState) {
    }

    /**
     * A separate overload from BaseFragment's three-argument onCreateViewImpl; this is the one
     * createRootView calls.
     */
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View createRootView(Bundle savedInstanceState) {
        return onCreateViewImpl(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreatedImpl(view, savedInstanceState);
    }

    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeImpl();
    }

    public void onResumeImpl() {
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseImpl();
    }

    public void onPauseImpl() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onDestroyImpl();
    }

    public void onDestroyImpl() {
    }
}
