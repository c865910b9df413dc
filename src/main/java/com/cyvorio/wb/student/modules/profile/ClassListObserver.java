/*
 * Reloads the class list on each content change: it queries ClassTable with all three arguments
 * null and posts the result as a ClassListUpdateRunnable for the fragment.
 */
package com.cyvorio.wb.student.modules.profile;

import android.database.ContentObserver;

import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.utils.BackgroundExecutor;
import com.cyvorio.wb.student.base.database.table.ClassTable;

import java.util.List;

final class ClassListObserver extends ContentObserver {
    final ClassListFragment fragment;

    ClassListObserver(ClassListFragment wrapper) {
        // With a null Handler, onChange runs on the thread that delivers the notification, so the
        // table query runs there too.
        super(null);
        fragment = wrapper;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        List classItems = ((ClassTable)
                DatabaseManager.getInstance().getTable(ClassTable.class)).query((String) null, (String[]) null, (String) null);
        BackgroundExecutor.post(new ClassListUpdateRunnable(this, classItems));
    }
}
