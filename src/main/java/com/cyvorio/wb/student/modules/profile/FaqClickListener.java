/*
 * Any click on the registered view calls the FAQ fragment's openCustomerService, whichever view it
 * was.
 */
package com.cyvorio.wb.student.modules.profile;

import android.view.View;

final class FaqClickListener implements View.OnClickListener {
    final FaqFragment fragment;

    FaqClickListener(FaqFragment wrapper) {
        fragment = wrapper;
    }

    @Override
    public void onClick(View v) {
        fragment.openCustomerService();
    }
}
