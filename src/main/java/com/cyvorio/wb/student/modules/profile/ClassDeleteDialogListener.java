/*
 * Confirmation handler for leaving a class from the class list: position 0 sets the
 * exit_group_event flag in PrefsCache, then asks the list fragment's loadData to act on the chosen
 * item's classId.
 */
package com.cyvorio.wb.student.modules.profile;

import android.app.Dialog;

import com.cyvorio.wb.student.base.database.entity.ClassItem;
import com.cyvorio.wb.student.base.util.PrefsCache;
import com.cyvorio.wb.student.modules.common2.OnDialogItemClickListener;

final class ClassDeleteDialogListener implements OnDialogItemClickListener {
    final ClassItemLongClickListener outer;
    final ClassItem item;

    ClassDeleteDialogListener(ClassItemLongClickListener o, ClassItem i) {
        outer = o;
        item = i;
    }

    @Override
    public void onItemSelected(Dialog dialog, int position) {
        if (position == 0) {
            PrefsCache.saveBoolean("exit_group_event", true);
            outer.fragment.loadData(10, 2, item.classId);
        }
        // Runs for every position; the null and isShowing checks skip a missing or already closed
        // dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
