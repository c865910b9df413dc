/*
 * Reloads the class list through loadDefaultData with code 2 and no extra arguments, then updates
 * the empty view.
 */
package com.cyvorio.wb.student.modules.profile;

final class ClassListRefreshRunnable implements Runnable {
    final ClassListRefreshCallback callback;

    ClassListRefreshRunnable(ClassListRefreshCallback cb) {
        callback = cb;
    }

    @Override
    public void run() {
        callback.fragment.loadDefaultData(2, new Object[0]);
        callback.fragment.updateEmptyView();
    }
}
