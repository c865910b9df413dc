// Stand-in for the chat SDK (com.easemob), in-process; own code written from the app's calls, not the vendor's code.
package com.easemob.util;

public class DateUtils {
    private static final long CLOSE_ENOUGH_MS = 30000L;

    /** Milliseconds as mm:ss. */
    public static String toTime(int millis) {
        int s = Math.max(0, millis) / 1000;
        return String.format(java.util.Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** True when two message times are within 30 s, so no new time stamp is shown. */
    public static boolean isCloseEnough(long time1, long time2) {
        return Math.abs(time1 - time2) < CLOSE_ENOUGH_MS;
    }
}
