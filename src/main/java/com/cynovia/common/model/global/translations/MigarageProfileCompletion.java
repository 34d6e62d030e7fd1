/*
 * Holds strings for a profile form as Gson reads them: each @SerializedName key fills one public
 * field, and keys the JSON lacks leave null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class MigarageProfileCompletion {
    @SerializedName("actionbar_title")
    public String actionbarTitle;
    @SerializedName("actionbar_subtitle")
    public String actionbarSubtitle;
    @SerializedName("firstname_hint")
    public String firstnameHint;
    @SerializedName("lastname_hint")
    public String lastnameHint;
    @SerializedName("phone_hint")
    public String phoneHint;
    @SerializedName("dob_hint")
    public String dobHint;
    @SerializedName("email_hint")
    public String emailHint;
    @SerializedName("ok_button")
    public String okButton;
    @SerializedName("dialog_text")
    public String dialogText;
    @SerializedName("dialog_title")
    public String dialogTitle;
    @SerializedName("wrong_dob_message")
    public String wrongDobMessage;

    /**
     * The two alert keys below are mapped like the rest; the blank line only groups them and has
     * no effect on parsing.
     */
    @SerializedName("user_types_alert")
    public String userTypesAlert;
    @SerializedName("eurocard_alert")
    public String eurocardAlert;
}
