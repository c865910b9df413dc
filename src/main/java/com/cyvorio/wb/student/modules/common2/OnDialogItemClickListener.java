/*
 * Callback given the dialog and the position of the item selected in it.
 */
package com.cyvorio.wb.student.modules.common2;

import android.app.Dialog;

public interface OnDialogItemClickListener {

    void onItemSelected(Dialog dialog, int position);
}
