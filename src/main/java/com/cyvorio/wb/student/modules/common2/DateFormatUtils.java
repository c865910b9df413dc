/*
 * Formats times for display, building a new SimpleDateFormat on every call so no formatter is
 * shared. Some methods take epoch seconds and multiply them by 1000, while the others take
 * milliseconds.
 */
package com.cyvorio.wb.student.modules.common2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the lists: message times and homework times (epoch seconds).
 */
public final class DateFormatUtils {

    /** A message time, e.g. 2015-03-08 14:05. */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
    }

    /** A time given in epoch seconds, e.g. 03-08 14:05. */
    public static String formatTime(long seconds) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    public static String formatDate(Date date, String pattern, Locale locale) {
        return new SimpleDateFormat(pattern, locale).format(date);
    }

    /** A homework day given in epoch seconds, e.g. 03月08日. */
    public static String formatDate(long seconds) {
        return formatDate(new Date(seconds * 1000L), "MM月dd日", Locale.getDefault());
    }

    /** A day given in epoch seconds as text, e.g. 2003年01月01日. */
    public static String format(String seconds) {
        // The text must be a whole number of seconds, otherwise parseLong throws
        // NumberFormatException.
        return formatDate(new Date(Long.parseLong(seconds) * 1000L), "yyyy年MM月dd日", Locale.getDefault());
    }

    public static boolean isToday(long millis) {
        // Compares calendar days as yyyyMMdd text in the default time zone, so any earlier time on
        // the same day counts.
        return formatDate(new Date(millis), "yyyyMMdd", Locale.getDefault())
                .equals(formatDate(new Date(), "yyyyMMdd", Locale.getDefault()));
    }

    /** Months from a's month to b's (milliseconds): negative when b lies in an earlier month. */
    public static long compareMonth(long millisA, long millisB) {
        // Counts year*12+month for each time and subtracts: a in month 11 of year Y and b in month
        // 2 of year Y+1 give (Y+1)*12+2 - (Y*12+11) = 3; the day of the month is ignored.
        return Long.parseLong(formatDate(new Date(millisB), "yyyy", Locale.getDefault())) * 12
                + Long.parseLong(formatDate(new Date(millisB), "MM", Locale.getDefault()))
                - Long.parseLong(formatDate(new Date(millisA), "yyyy", Locale.getDefault())) * 12
                - Long.parseLong(formatDate(new Date(millisA), "MM", Locale.getDefault()));
    }

    /** Day of month of a time in milliseconds, e.g. 08日. */
    public static String getDate(long millis) {
        return formatDate(new Date(millis), "dd日", Locale.getDefault());
    }

    /** Weekday of a time in milliseconds, e.g. 周一. */
    public static String getDayOfWeek(long millis) {
        // Locale.CHINA fixes Chinese weekday names whatever the device language is.
        return formatDate(new Date(millis), "E", Locale.CHINA);
    }

    /** Time of day of a time in milliseconds, e.g. 14:05. */
    public static String getTime(long millis) {
        return formatDate(new Date(millis), "HH:mm", Locale.getDefault());
    }
}
