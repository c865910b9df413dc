/*
 * onCreateView and onDestroyView are final and forward to the Impl hooks, so subclasses override
 * those instead. onDestroyViewImpl runs after Fragment's own onDestroyView.
 */
package com.solsabex.framework.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 页面基类：FragmentNavigator管理的页面。
 */
public class BaseFragment extends Fragment {

    private boolean focused;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateViewImpl(inflater, container, savedInstanceState);
    }

    /**
     * Returns no view by default, so a page that overrides nothing has an empty view.
     */
    public View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        onDestroyViewImpl();
    }

    public void onDestroyViewImpl() {
    }

    /**
     * Returns true when the page consumed the key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Set by the navigator: true while this page is the top page.
     */
    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public void onSlideError(Throwable tr) {
    }

    public Object getSystemService(String name) {
        // Needs the fragment attached, since getActivity returns null otherwise.
        return getActivity().getSystemService(name);
    }
}
