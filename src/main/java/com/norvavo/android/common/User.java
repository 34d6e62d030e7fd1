package com.norvavo.android.common;

/**
 * A tester offered for quick login.
 */
public class User {

    String email;

    public String getEmail() {
        return email;
    }
}
