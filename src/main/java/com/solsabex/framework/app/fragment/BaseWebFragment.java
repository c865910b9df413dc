package com.solsabex.framework.app.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.solsabex.framework.app.widget.JensWebView;
import com.solsabex.framework.utils.BackgroundExecutor;

import java.util.Hashtable;

/**
 * 网页页面：页面用hybird://method/函数名?k=v调用handleJsCall，callJavascript回调页面。
 */
public class BaseWebFragment extends BaseUIFragment {

    static final String HYBRID_PREFIX = "hybird://method/";

    private JensWebView webView;

    public void setWebView(JensWebView webView) {
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new HybridWebViewClient(this));
    }

    /**
     * Handles sizeChange and copy; returns false for other calls.
     */
    public boolean handleJsCall(String function, Hashtable param) {
        // sizeChange is taken with no action and still reported as handled.
        if ("sizeChange".equals(function)) {
            return true;
        }
        // copy needs an Activity for the clipboard service; without one it falls through and
        // returns false, like an unknown call. A missing "text" param puts null text on the clip.
        if ("copy".equals(function) && getActivity() != null) {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(null, (String) param.get("text")));
            BackgroundExecutor.post(new CopyToClipboardTask(this));
            return true;
        }
        return false;
    }

    public void onPageLoadFinished() {
    }

    public void onReceivedError(int errorCode, String description, String failingUrl) {
    }

    public void callJavascript(String function, String[] args) {
        // Before setWebView the call is dropped silently.
        if (webView != null) {
            webView.callJavascript(function, args);
        }
    }

    public void setTitleEnabled(boolean enabled) {
        setHasTitle(enabled);
    }

    /**
     * 0: title above the page; 1: title over the page.
     */
    public void setTitleBarMode(int mode) {
        setTitleStyle(mode);
    }
}
