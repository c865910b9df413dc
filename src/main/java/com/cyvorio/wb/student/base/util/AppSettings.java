/*
 * Settings source with nothing in it: every lookup returns null, the key list is a new empty list
 * on each call, and it reports itself enabled.
 */
package com.cyvorio.wb.student.base.util;

import com.solsabex.framework.http.HttpSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings handed to the framework's SettingsManager at start: it sets none.
 */
public final class AppSettings implements HttpSettings {
    @Override
    public String getSetting(String key) {
        return null;
    }

    @Override
    public List getKeys() {
        return new ArrayList<String>();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
