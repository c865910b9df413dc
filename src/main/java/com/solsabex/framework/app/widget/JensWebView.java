/*
 * WebView that calls a page's JavaScript function by name with string arguments, by loading a
 * javascript: URL built from them. It also wraps any WebViewClient: the caller's client is stored
 * in viewClient, and the platform is given a JensWebViewClient built on this view. Because
 * viewClient is package-visible, that wrapper can reach the stored client.
 */
package com.solsabex.framework.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class JensWebView extends WebView {

    private WebChromeClient chromeClient;
    WebViewClient viewClient;


    public JensWebView(Context context) {
        super(context);
    }

    public JensWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JensWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Example: callJavascript("show", "a'b", "c") loads javascript:show('a\'b','c'), and a call
     * with no params loads javascript:show().
     */
    public void callJavascript(String funcName, String... param) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("javascript:");
        buffer.append(funcName);
        buffer.append("(");
        if (param != null && param.length > 0) {
            for (int i = 0; i < param.length; ++i) {
                if (i == 0) {
                    buffer.append("'" + escapeJsString(param[i]) + "'");
                } else {
                    buffer.append(",'" + escapeJsString(param[i]) + "'");
                }
            }
        }

        buffer.append(")");
        loadUrl(buffer.toString());
    }

    // escapes a value so it stays inside a single-quoted JavaScript string literal
    private static String escapeJsString(String value) {
        // A null argument returns null, which string concatenation then turns into the quoted text
        // 'null'.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added before quotes and line breaks
        // are not doubled again.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        super.setWebChromeClient(client);
        // Kept so the client stays reachable from this view; the platform receives it unchanged.
        this.chromeClient = client;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        this.viewClient = client;
        // The caller's client is stored before the wrapper is installed, and the platform only
        // ever sees the wrapper.
        super.setWebViewClient(new JensWebViewClient(this));
    }
}
