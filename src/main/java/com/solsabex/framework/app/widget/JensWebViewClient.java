/*
 * A WebViewClient that forwards page start, finish, error and URL-override callbacks to the owning
 * JensWebView's optional viewClient. After each finished page it also runs a script that reports
 * the document body's scroll width and height by navigating to a custom-scheme URL that carries
 * them as query parameters.
 */
package com.solsabex.framework.app.widget;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class JensWebViewClient extends WebViewClient {

    final JensWebView webView;

    JensWebViewClient(JensWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // The script sets location.href rather than returning a value, so the size arrives as a
        // navigation. For a 320 by 900 body, the URL ends in sizeChange?w=320&h=900.
        StringBuffer buffer = new StringBuffer();
        buffer.append("var w=document.body.scrollWidth;");
        buffer.append("var h=document.body.scrollHeight;");
        buffer.append("location.href=\"hybird://method/sizeChange?w=\" + w + \"&h=\" + h");
        webView.loadUrl("javascript:" + buffer.toString());

        if (webView.viewClient != null) {
            webView.viewClient.onPageFinished(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        if (webView.viewClient != null) {
            webView.viewClient.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        if (webView.viewClient != null) {
            webView.viewClient.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // If the delegate returns true it has claimed the URL, and the base class is never asked.
        if (webView.viewClient != null) {
            if (webView.viewClient.shouldOverrideUrlLoading(view, url)) {
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

}
