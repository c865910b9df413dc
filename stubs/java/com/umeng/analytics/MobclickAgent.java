// Stand-in for Umeng analytics' MobclickAgent: accepts page, session and event calls and sends nothing
// anywhere; with debug mode on, each call is written to the process log (tag "MobclickAgent").
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class MobclickAgent {
    private static boolean debug;
    private static boolean activityDurationTrack = true;

    public static void setDebugMode(boolean on) {
        debug = on;
    }

    /**
     * Turning this off here only drops the activity's class name from the debug log, while in
     * Umeng's SDK it stops activities from being counted as pages on their own.
     */
    public static void openActivityDurationTrack(boolean on) {
        activityDurationTrack = on;
    }

    /**
     * Fetches no online parameters and only writes a debug log line, unlike Umeng's, which
     * downloads them from its server.
     */
    public static void updateOnlineConfig(Context context) {
        log("updateOnlineConfig", null);
    }

    public static void onPageStart(String page) {
        log("onPageStart", page);
    }

    public static void onPageEnd(String page) {
        log("onPageEnd", page);
    }

    public static void onResume(Context context) {
        log("onResume", activityDurationTrack ? context.getClass().getSimpleName() : null);
    }

    public static void onPause(Context context) {
        log("onPause", activityDurationTrack ? context.getClass().getSimpleName() : null);
    }

    public static void onEvent(Context context, String eventId) {
        log("onEvent " + eventId, null);
    }

    public static void onEvent(Context context, String eventId, String label) {
        log("onEvent " + eventId, label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        log("onEvent " + eventId, String.valueOf(attributes));
    }

    private static void log(String call, String detail) {
        if (debug) {
            Log.d("MobclickAgent", detail == null ? call : call + ": " + detail);
        }
    }
}
