package com.cynovia.common.util;

/**
 * Stand-in for the app's string cipher: it deliberately encrypts and decrypts nothing and hands
 * the text back unchanged.
 */
public class StringCipher {

    public static String encrypt(String key, String text) {
        return text;
    }

    public static String decrypt(String key, String text) {
        return text;
    }
}
