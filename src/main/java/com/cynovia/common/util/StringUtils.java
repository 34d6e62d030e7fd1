/*
 * Small string helpers for lenient formatting, comma lists, email checks, width counting, YouTube
 * id extraction and locale number formatting.
 */
package com.cynovia.common.util;

import android.text.TextUtils;
import android.util.Patterns;

import app.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static String format(String text, Object... args) {
        try {
            return String.format(text, args);
        } catch (Exception e) {
            Logger.logException("StringUtils", "String formating exception", e);
        }
        // On a bad pattern or bad arguments, returns the text with each %s removed: format("Hi %s
        // %s", "a") fails and gives "Hi  ".
        return TextUtils.isEmpty(text) ? text : text.replaceAll("%s", "");
    }

    public static String joinList(List<?> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (Object o : list) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(o);
            }
        }
        return sb.toString();
    }

    public static String joinIntegerList(List<Integer> list) {
        return joinList(list);
    }

    public static List<Integer> parseIntList(String str) {
        if (str == null) {
            return null;
        }
        List<Integer> result = new ArrayList<Integer>();
        // Entries that are not integers are dropped: "1,x,3" gives [1, 3], and "" gives an empty
        // list.
        String[] parts = str.split(",");
        for (String part : parts) {
            try {
                result.add(Integer.valueOf(part));
            } catch (NumberFormatException e) {
                // ignore
            }
        }
        return result;
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    public static int displayWidth(String s) {
        int result = 0;
        for (int i = 0; i < s.length(); i = s.offsetByCodePoints(i, 1)) {
            int cp = Character.codePointAt(s, i);
            // Code points 0-255 count 1 and all others count 2, so "ab" followed by one CJK
            // character measures 4; null input throws.
            if (cp >= 0 && cp <= 255) {
                result += 1;
            } else {
                result += 2;
            }
        }

        return result;
    }

    public static String extractYoutubeId(String url) {
        String pattern = "(?:youtu.be/|video/|/embed/|/v/|v=)([\\w-]+)";

        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(url);

        if (matcher.find()) {
            return matcher.group(1);
        } else {
            return "";
        }
    }

    public static String truncate(String text, int limit) {

        // The text is cut at limit characters; shorter text comes back whole, and a negative limit
        // throws.
        return text.substring(0, text.length() < limit ? text.length() : limit);
    }

    /** A number in the user's locale, grouped, with at most two decimals. */
    public static String formatAmount(double value) {
        java.text.NumberFormat format = java.text.NumberFormat.getNumberInstance();
        // Rounding follows NumberFormat's default HALF_EVEN mode; 1234.5678 shows as "1,234.57" in
        // a US English locale.
        format.setMaximumFractionDigits(2);
        return format.format(value);
    }

    public static String formatNumber(double value) {
        return formatAmount(value);
    }

}
