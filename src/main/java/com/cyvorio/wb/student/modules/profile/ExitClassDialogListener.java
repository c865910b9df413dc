/*
 * Confirmation handler for quitting the class shown in ClassDetailFragment: position 0 sets the
 * exit_group_event flag and calls loadData with the fragment's classId, and any position then
 * closes the dialog if present and showing.
 */
package com.cyvorio.wb.student.modules.profile;

import android.app.Dialog;

import com.cyvorio.wb.student.base.util.PrefsCache;
import com.cyvorio.wb.student.modules.common2.OnDialogItemClickListener;

final class ExitClassDialogListener implements OnDialogItemClickListener {
    final ClassDetailFragment fragment;

    ExitClassDialogListener(ClassDetailFragment wrapper) {
        fragment = wrapper;
    }

    @Override
    public void onItemSelected(Dialog dialog, int position) {
        if (position == 0) {
            PrefsCache.saveBoolean("exit_group_event", true);
            fragment.loadData(2, 2, fragment.classId);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
