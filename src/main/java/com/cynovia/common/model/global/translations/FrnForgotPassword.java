package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Final class with three public String fields that start as null. Nothing here gives them
 * defaults, so callers must check for null before display.
 */
public final class FrnForgotPassword {
    /**
     * Forgot password screen title
     */
    @SerializedName("title_forgot_password")
    public String titleForgotPassword;
    /**
     * Forgot password screen text
     */
    @SerializedName("text_forgot_password")
    public String textForgotPassword;
    /**
     * Cancel button
     */
    @SerializedName("cancel_button")
    public String cancelButton;
}
