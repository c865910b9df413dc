/*
 * Implements p for one upload task; its a method takes a double progress value and has an empty
 * body.
 */
package com.cyvorio.base.service.upload;

import com.e.a.b.p;

final class UploadProgressListener implements p
{
    final UploadTask task;

    UploadProgressListener(final UploadTask task)
    {
        this.task = task;
    }

    @Override
    public final void a(final double progress)
    {
    }
}
