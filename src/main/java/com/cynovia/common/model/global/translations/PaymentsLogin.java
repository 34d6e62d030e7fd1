/*
 * Supplies the login screen text, including email and password hints, the login button, the
 * forgot-password link and a message for exhausted login attempts, each bound by Gson from the key
 * named in its annotation.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsLogin {
    @SerializedName("top_subtitle")
    public String topSubtitle;

    @SerializedName("top_title")
    public String topTitle;

    @SerializedName("hint_email")
    public String hintEmail;

    @SerializedName("hint_password")
    public String hintPassword;

    @SerializedName("button_login")
    public String buttonLogin;

    @SerializedName("link_forgot_password")
    public String linkForgotPassword;

    @SerializedName("error_login_no_attempts")
    public String errorLoginNoAttempts;
}
