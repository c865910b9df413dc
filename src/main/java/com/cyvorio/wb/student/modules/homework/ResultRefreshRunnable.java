/*
 * Deferred task that reaches the result fragment through the listener and reloads its default data
 * with argument 2.
 */
package com.cyvorio.wb.student.modules.homework;

final class ResultRefreshRunnable implements Runnable {
    final ResultStudentItemClickListener listener;

    ResultRefreshRunnable(ResultStudentItemClickListener listener1) {
        this.listener = listener1;
    }

    @Override
    public final void run() {
        this.listener.resultFragment.loadDefaultData(2);
    }
}
