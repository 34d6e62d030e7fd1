package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Both labels start as null and are set independently of each other.
 */
public final class FrnNotLoggedIn {
    /**
     * Go to log in button label
     */
    @SerializedName("button_log_in")
    public String buttonLogIn;
    /**
     * Sign up for program button label
     */
    @SerializedName("button_sign_up")
    public String buttonSignUp;
}
