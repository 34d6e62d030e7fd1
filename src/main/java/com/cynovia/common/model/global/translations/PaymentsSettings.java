/*
 * Gson fills these ten Strings from the JSON keys named in the annotations, leaving null any whose
 * key is missing.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsSettings {
    @SerializedName("button_signout")
    public String buttonSignout;
    @SerializedName("change_pin")
    public String changePin;
    @SerializedName("email_receipt")
    public String emailReceipt;
    @SerializedName("loyalty_card")
    public String loyaltyCard;
    @SerializedName("max_amount")
    public String maxAmount;
    /**
     * Here the JSON key payment_account maps to a field named just payment, so keep the annotation
     * string unchanged when renaming the field.
     */
    @SerializedName("payment_account")
    public String payment;
    @SerializedName("text_set_value")
    public String textSetValue;
    @SerializedName("top_subtitle")
    public String topSubtitle;
    @SerializedName("top_title")
    public String topTitle;
    @SerializedName("your_details")
    public String yourDetails;

    public PaymentsSettings() {}
}
