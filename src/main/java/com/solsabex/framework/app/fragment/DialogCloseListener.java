/*
 * Click listener tied to one DialogFragment that, on each click, reads the dialog's closeListener
 * field and skips it when it is null.
 */
package com.solsabex.framework.app.fragment;

import android.view.View;

final class DialogCloseListener implements View.OnClickListener {

    final DialogFragment dialog;

    DialogCloseListener(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.closeListener != null) {
            DialogListener listener = dialog.closeListener;
        }
    }
}
