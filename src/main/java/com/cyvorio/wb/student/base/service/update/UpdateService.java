/*
 * Version-check contract: run a check, read the last found version, and reach the registry of
 * callbacks told of each check.
 */
package com.cyvorio.wb.student.base.service.update;

import com.cyvorio.wb.student.base.bean.VersionInfo;

public interface UpdateService {
    /** Asks the server for the newest version; force = the user asked, so "no update" is told. */
    void checkUpdate(boolean force, UpdateCallback callback);

    VersionInfo getVersionInfo();

    UpdateListeners getListeners();
}
