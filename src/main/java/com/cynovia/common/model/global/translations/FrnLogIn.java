/*
 * Gson holder for two texts: a no-internet alert and its OK button label.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class FrnLogIn {
    @SerializedName("alert_no_internet")
    public String alertNoInternet;
    @SerializedName("button_ok")
    public String buttonOk;
}
