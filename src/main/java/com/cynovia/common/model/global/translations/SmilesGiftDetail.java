/*
 * Holds six strings that Gson maps from the annotated keys. The end_date field is a String, so it
 * holds label text, not a parsed date.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class SmilesGiftDetail {

    @SerializedName("empty_gift_text")
    public String emptyGiftText;
    @SerializedName("end_date")
    public String endDate;
    @SerializedName("activated_subtitle")
    public String activatedSubtitle;
    @SerializedName("activation_error_title")
    public String activationErrorTitle;
    @SerializedName("activation_error_text")
    public String activationErrorText;
    @SerializedName("terms_and_conditions")
    public String termsAndConditions;
}
