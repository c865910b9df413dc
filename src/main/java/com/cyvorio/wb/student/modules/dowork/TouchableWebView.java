/*
 * WebView that takes no touches: onInterceptTouchEvent claims every event so no child sees it, and
 * onTouchEvent returns false, so the gesture goes back to the parent views.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class TouchableWebView extends WebView {
    public TouchableWebView(Context context) {
        super(context);
    }

    public TouchableWebView(Context context, AttributeSet attrSet) {
        super(context, attrSet);
    }

    public TouchableWebView(Context context, AttributeSet attrSet, int defStyle) {
        super(context, attrSet, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOnLongClickListener(new TouchableWebViewLongClickListener(this));
        // Must come after setOnLongClickListener, which makes the view long-clickable again; these
        // settings apply only when the view is inflated from XML.
        setLongClickable(false);
        setHapticFeedbackEnabled(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
