/*
 * Passes four string helpers straight to StringUtils and computes the SHA-256 hex digest itself.
 */
package com.cynovia.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * String helpers under the name the screens use; the work is done by StringUtils.
 */
public class StringHelper {

    public static boolean isBlank(String text) {
        return StringUtils.isBlank(text);
    }

    public static String format(String text, Object... args) {
        return StringUtils.format(text, args);
    }

    public static String truncate(String text, int limit) {
        return StringUtils.truncate(text, limit);
    }

    public static String extractYoutubeId(String url) {
        return StringUtils.extractYoutubeId(url);
    }

    /**
     * SHA-256 of the UTF-8 bytes, as lower-case hex.
     */
    public static String hash(String text) {
        try {
            // A null text throws NullPointerException at getBytes.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps the leading zero and treats the byte as unsigned, so 0x0a gives "0a"
                // and -1 gives "ff". The 32 digest bytes give 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch only rethrows unchecked.
            throw new IllegalStateException(e);
        }
    }
}
