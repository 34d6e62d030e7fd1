package com.telnono.motoristphoenix.ui.mobilepayment.common;

/**
 * The wallet password as screens show and check it: never shown, only a mask stands in; a valid
 * password has at least 8 characters with a letter and a digit.
 */
public final class PasswordMasker {

    private static final String MASK = "••••••••";
    private static final int MIN_LENGTH = 8;

    private PasswordMasker() {
    }

    public static String getMaskedPassword() {
        return MASK;
    }

    public static boolean isValidPassword(String password) {
        if (password == null || password.length() < MIN_LENGTH) {
            return false;
        }
        boolean letter = false;
        boolean digit = false;
        for (char c : password.toCharArray()) {
            letter |= Character.isLetter(c);
            digit |= Character.isDigit(c);
        }
        return letter && digit;
    }
}
