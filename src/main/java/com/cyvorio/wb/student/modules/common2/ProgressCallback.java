/*
 * Callback for a task's lifecycle: start, integer progress updates, and completion or failure.
 */
package com.cyvorio.wb.student.modules.common2;

public interface ProgressCallback {
    void onComplete();

    void onFailure();

    void onProgress(int i);

    void onStart();
}
