/*
 * containsKey decides whether a string is exactly one known code, [ee_1] through [ee_35].
 * getSmiledText scans text for code-shaped tokens, checks each with containsKey, and puts an image
 * span over those that have a drawable.
 */
package com.cyvorio.wb.student.modules.message.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji codes of the chat: field ee_N holds the code typed into a message, drawable ee_N shows it.
 */
public final class SmileUtils {
    public static final String ee_1 = "[ee_1]", ee_2 = "[ee_2]", ee_3 = "[ee_3]", ee_4 = "[ee_4]", ee_5 = "[ee_5]",
            ee_6 = "[ee_6]", ee_7 = "[ee_7]", ee_8 = "[ee_8]", ee_9 = "[ee_9]", ee_10 = "[ee_10]",
            ee_11 = "[ee_11]", ee_12 = "[ee_12]", ee_13 = "[ee_13]", ee_14 = "[ee_14]", ee_15 = "[ee_15]",
            ee_16 = "[ee_16]", ee_17 = "[ee_17]", ee_18 = "[ee_18]", ee_19 = "[ee_19]", ee_20 = "[ee_20]",
            ee_21 = "[ee_21]", ee_22 = "[ee_22]", ee_23 = "[ee_23]", ee_24 = "[ee_24]", ee_25 = "[ee_25]",
            ee_26 = "[ee_26]", ee_27 = "[ee_27]", ee_28 = "[ee_28]", ee_29 = "[ee_29]", ee_30 = "[ee_30]",
            ee_31 = "[ee_31]", ee_32 = "[ee_32]", ee_33 = "[ee_33]", ee_34 = "[ee_34]", ee_35 = "[ee_35]";

    private static final Pattern CODE = Pattern.compile("\\[ee_(\\d+)\\]");

    public static boolean containsKey(String key) {
        Matcher m = CODE.matcher(key);
        try {
            // Digits too long for an int throw NumberFormatException and count as unknown; [ee_36]
            // or [ee_0] match the pattern but fall outside 1..35 and are also rejected.
            return m.matches() && Integer.parseInt(m.group(1)) >= 1 && Integer.parseInt(m.group(1)) <= 35;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The text with each emoji code drawn as its image. */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable = new SpannableString(text);
        Matcher m = CODE.matcher(text);
        while (m.find()) {
            // For "hi [ee_3]" the match spans 3 to 9 and looks up drawable ee_3 in this package;
            // getIdentifier returns 0 when no such drawable exists.
            int res = containsKey(m.group()) ? context.getResources().getIdentifier("ee_" + m.group(1), "drawable",
                    context.getPackageName()) : 0;
            // Unknown codes and codes without a drawable stay as plain text.
            if (res != 0) {
                spannable.setSpan(new ImageSpan(context, res), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
