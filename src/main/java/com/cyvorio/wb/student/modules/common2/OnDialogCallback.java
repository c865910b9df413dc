/*
 * Callback told when a dialog is shown and when a timeout occurs.
 */
package com.cyvorio.wb.student.modules.common2;

import android.app.Dialog;

public interface OnDialogCallback {

    void onDialogShow(Dialog dialog);

    void onTimeout(long time);
}
