/*
 * Long-click handler that consumes every long press on the web view by returning true and takes no
 * other action.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.view.View;

final class TouchableWebViewLongClickListener implements View.OnLongClickListener {
    final TouchableWebView touchableWebView;

    TouchableWebViewLongClickListener(TouchableWebView webView) {
        touchableWebView = webView;
    }

    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
