/*
 * Gson fills each public field from the snake_case key in its annotation, so top_title goes into
 * topTitle; a missing key leaves the field null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Labels of the payments account details screen.
 */
public class PaymentsSettingsDetails {
    @SerializedName("top_title")
    public String topTitle;
    @SerializedName("first_name")
    public String firstName;
    @SerializedName("last_name")
    public String lastName;
    @SerializedName("email")
    public String email;
    @SerializedName("password")
    public String password;
}
