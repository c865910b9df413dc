/*
 * Raw ValueCallback holding a JensWebListView; because the raw interface is used, onReceiveValue
 * accepts a value of any type.
 */
package com.solsabex.framework.app.widget;

import android.webkit.ValueCallback;

final class JensWebListValueCallback implements ValueCallback {

    final JensWebListView listView;


    JensWebListValueCallback(JensWebListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onReceiveValue(Object value) {
    }
}
