/*
 * Click listener bound to one DialogFragment; on each click it reads that dialog's closeListener,
 * touching it only when one has been set.
 */
package com.solsabex.framework.app.fragment;

import android.view.View;

final class DialogClickListener implements View.OnClickListener {

    final DialogFragment dialog;


    DialogClickListener(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.closeListener != null) {
            DialogListener listener = dialog.closeListener;
        }
    }
}
