/*
 * Checks that a whole string is a mainland mobile number.
 */
package com.cyvorio.wb.student.modules.common2;

import java.util.regex.Pattern;

/**
 * An 11-digit mainland mobile number (1 then 3-9), dashes already removed.
 */
public final class PhoneValidator {
    /**
     * The anchors and matches() need the whole string to fit, so spaces or a "+86" prefix make it
     * fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNumber(String phone) {
        // Null gives false instead of throwing.
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
