/*
 * Holds text strings that Gson fills by @SerializedName key; any missing key leaves its field
 * null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class UserProfilingEurocard {

    @SerializedName("actionbar_title")
    public String actionbarTitle;

    @SerializedName("instruction_text")
    public String instructionText;

    @SerializedName("ok_button")
    public String okButton;

    /**
     * check_no comes before check_yes here, but Gson binds by key, so field order has no effect on
     * parsing.
     */
    @SerializedName("check_no")
    public String checkNo;

    @SerializedName("check_yes")
    public String checkYes;

}
