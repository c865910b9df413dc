/*
 * Shows the "what is a class group" web page with caching off. Each load error is recorded, a
 * toast is shown and a refresh button appears. The refresh listener reloads the page and clears
 * the stored error. onPageLoadFinished hides the button only when no error has been recorded since
 * then.
 */
package com.cyvorio.wb.student.modules.homework;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.BaseWebFragment;
import com.solsabex.framework.app.widget.JensWebView;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.api.StudentUrls;

public class WhatIsClassGroupFragment extends BaseWebFragment {

    JensWebView webView;
    private View refreshView;
    int loadErrorCode;

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        super.onReceivedError(errorCode, description, failingUrl);
        // Remembered so that onPageLoadFinished, which also runs after a failed load, leaves the
        // refresh button visible.
        loadErrorCode = errorCode;
        Toast.makeText(getActivity(), "页面加载失败", Toast.LENGTH_SHORT).show();
        // The button is looked up and given its listener only once, on the first error.
        if(refreshView == null) {
            refreshView = getView().findViewById(R.id.title_refresh);
            refreshView.setOnClickListener(new WhatIsClassGroupRefreshClickListener(this));
        }
        refreshView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        getTitleBar().setTitle("班群是什么");
        webView = new JensWebView(getActivity());
        // The page is always fetched from the network, never from the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        setWebView(webView);
        webView.loadUrl(StudentUrls.getGhostPageUrl());
        return webView;
    }

    @Override
    public void onPageLoadFinished() {
        // When no error has occurred, refreshView is still null and nothing is done.
        if (loadErrorCode == 0 && refreshView != null) {
            refreshView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // The web view is destroyed after the base teardown.
        webView.destroy();
    }
}
