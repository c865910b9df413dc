/*
 * Resolves the storage folder on every call, so a folder set in DbConfig later takes effect on the
 * next call. Without one, the internal files folder of BaseApp's context is used.
 */
package com.solsabex.framework.storage;

import com.solsabex.framework.config.DbConfig;
import com.solsabex.framework.utils.BaseApp;

import java.io.File;

/**
 * The folder the framework keeps its files in: the configured DbConfig folder, else the app's
 * files folder.
 */
public final class DirManager {

    private static final DirManager instance = new DirManager();

    public static DirManager getInstance() {
        return instance;
    }

    public File getBaseDir() {
        File dir = DbConfig.getInstance().getDir();
        return dir != null ? dir : BaseApp.getAppContext().getFilesDir();
    }
}
