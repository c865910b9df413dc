/*
 * Reloads the class group web page and clears its stored error code.
 */
package com.cyvorio.wb.student.modules.homework;

import android.view.View;

final class WhatIsClassGroupRefreshClickListener implements View.OnClickListener {
    final WhatIsClassGroupFragment fragment;

    WhatIsClassGroupRefreshClickListener(WhatIsClassGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.webView.reload();
        // Clearing the code lets the next onPageLoadFinished hide the refresh button, unless a new
        // error sets it again.
        fragment.loadErrorCode = 0;
    }
}
