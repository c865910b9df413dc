/*
 * Told, once per check, whether a newer version was found.
 */
package com.cyvorio.wb.student.base.service.update;

/**
 * Result of a version check.
 */
public interface UpdateCallback {
    void onUpdateFound(boolean hasUpdate);

    void onNoUpdate(boolean showTip);
}
