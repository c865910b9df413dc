/*
 * Single-method callback for a dialog's confirm action.
 */
package com.cyvorio.wb.student.modules.common2;

public interface OnDialogConfirmListener {

    void onConfirm();
}
