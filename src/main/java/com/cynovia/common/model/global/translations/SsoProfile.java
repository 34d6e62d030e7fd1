/*
 * Holds app_name and login_or_signup, filled by Gson; each is null when its key is absent.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class SsoProfile {

    @SerializedName("app_name")
    public String appName;
    @SerializedName("login_or_signup")
    public String loginOrSignup;
}
