/*
 * Gson maps the JSON keys screen_title and shell_zalmevo_text onto these two public String fields.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class DriveSignIn {
    @SerializedName("screen_title")
    public String screenTitle;
    @SerializedName("shell_zalmevo_text")
    public String shellZalmevoText;
}
