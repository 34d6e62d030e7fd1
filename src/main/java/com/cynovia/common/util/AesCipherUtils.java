package com.cynovia.common.util;

/**
 * Stand-in for the decoder of the app's hidden strings: it deliberately decodes nothing and hands
 * the value back unchanged.
 */
public class AesCipherUtils {

    public static String decrypt(String key, String value) {
        return value;
    }
}
