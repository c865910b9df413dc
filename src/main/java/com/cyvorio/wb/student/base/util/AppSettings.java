package com.cyvorio.wb.student.base.util;

import com.solsabex.framework.http.HttpSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's settings handed to the framework's SettingsManager at start.
 */
public final class AppSettings implements HttpSettings {
    private final HashMap<String, String> settings = new HashMap<String, String>();

    @Override
    public String getSetting(String key) {
        return settings.get(key);
    }

    @Override
    public List getKeys() {
        return new ArrayList<String>(settings.keySet());
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
