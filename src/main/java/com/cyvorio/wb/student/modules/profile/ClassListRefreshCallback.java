/*
 * On any group removal, posts ClassListRefreshRunnable through BackgroundExecutor to reload the
 * class list; the groupId is not read.
 */
package com.cyvorio.wb.student.modules.profile;

import com.solsabex.framework.utils.BackgroundExecutor;
import com.cyvorio.wb.student.modules.message.service.chat.GroupExitListener;

final class ClassListRefreshCallback implements GroupExitListener {
    final ClassListFragment fragment;

    ClassListRefreshCallback(ClassListFragment f) {
        fragment = f;
    }

    @Override
    public void onGroupRemoved(String groupId) {
        BackgroundExecutor.post(new ClassListRefreshRunnable(this));
    }
}
