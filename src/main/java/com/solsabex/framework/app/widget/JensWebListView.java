/*
 * Adds only the two-argument constructor to JensWebView and inherits everything else.
 */
package com.solsabex.framework.app.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Web view that shows a list page.
 */
public class JensWebListView extends JensWebView {

    public JensWebListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
