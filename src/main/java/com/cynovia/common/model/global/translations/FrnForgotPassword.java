package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * Final class with three public String fields that start as null. Nothing here gives them
 * defaults, so callers must check for null before display.
 */
public final class FrnForgotPassword {
    /**
     * Forgot password screen title
     */
    @c(a = "title_forgot_password")
    public String titleForgotPassword;
    /**
     * Forgot password screen text
     */
    @c(a = "text_forgot_password")
    public String textForgotPassword;
    /**
     * Cancel button
     */
    @c(a = "cancel_button")
    public String cancelButton;
}
