// Stand-in for Umeng analytics' AnalyticsConfig: holds the channel name in the process; until one is
// set, getChannel reads the application's UMENG_CHANNEL meta-data ("" when there is none).
package com.umeng.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class AnalyticsConfig {
    private static String channel;

    public static void setChannel(String name) {
        channel = name;
    }

    public static String getChannel(Context context) {
        if (channel == null && context != null) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Object value = info.metaData != null ? info.metaData.get("UMENG_CHANNEL") : null;
                return value != null ? String.valueOf(value) : "";
            } catch (PackageManager.NameNotFoundException e) {
                return "";
            }
        }
        return channel == null ? "" : channel;
    }
}
