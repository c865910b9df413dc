/*
 * Implements n for one upload task; a returns that task's cancelled flag, reading it again on
 * every call.
 */
package com.cyvorio.base.service.upload;

import com.e.a.b.n;

final class UploadCancelChecker implements n
{
    final UploadTask task;

    UploadCancelChecker(final UploadTask task) {
        this.task = task;
    }

    @Override
    public final boolean a()
    {
        return this.task.cancelled;
    }
}
