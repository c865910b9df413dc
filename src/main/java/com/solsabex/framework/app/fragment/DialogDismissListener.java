/*
 * Click listener that dismisses the DialogFragment it was built with, whichever view the listener
 * is attached to.
 */
package com.solsabex.framework.app.fragment;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {

    final DialogFragment dialog;


    DialogDismissListener(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
