package com.solsabex.framework.app.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Hashtable;

/**
 * Turns hybird://method/fn?k=v loads into handleJsCall(fn, {k: v}); values stay as sent.
 */
final class HybridWebViewClient extends WebViewClient {

    final BaseWebFragment fragment;

    HybridWebViewClient(BaseWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load every other URL itself.
        if (url == null || !url.startsWith(BaseWebFragment.HYBRID_PREFIX)) {
            return false;
        }
        String call = url.substring(BaseWebFragment.HYBRID_PREFIX.length());
        int q = call.indexOf('?');
        Hashtable params = new Hashtable();
        if (q >= 0) {
            for (String pair : call.substring(q + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), pair.substring(eq + 1));
                } else if (pair.length() > 0) {
                    params.put(pair, "");
                }
            }
            call = call.substring(0, q);
        }
        fragment.handleJsCall(call, params);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        fragment.onPageLoadFinished();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        fragment.onReceivedError(errorCode, description, failingUrl);
    }
}
