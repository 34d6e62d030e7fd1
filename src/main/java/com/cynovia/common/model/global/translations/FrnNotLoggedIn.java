package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * Both labels start as null and are set independently of each other.
 */
public final class FrnNotLoggedIn {
    /**
     * Go to log in button label
     */
    @c(a = "button_log_in")
    public String buttonLogIn;
    /**
     * Sign up for program button label
     */
    @c(a = "button_sign_up")
    public String buttonSignUp;
}
