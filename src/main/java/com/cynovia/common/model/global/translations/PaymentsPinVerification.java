/*
 * Supplies the PIN entry screen text, including the incorrect-PIN error and a sign-out button. It
 * also carries two fingerprint pop-ups, one for storing and one for getting, each with its own
 * title and subtitle keys. Gson fills every field and leaves a field null when its key is absent.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsPinVerification {
    @SerializedName("top_title")
    public String topTitle;

    @SerializedName("text_enter_pin")
    public String textEnterPin;

    @SerializedName("button_sign_out")
    public String buttonSignOut;

    @SerializedName("top_subtitle")
    public String topSubtitle;

    @SerializedName("text_error_incorrect_pin")
    public String textErrorIncorrectPin;

    @SerializedName("fingerprint_store_popup_title")
    public String fingerprintStorePopUpTitle;

    @SerializedName("fingerprint_store_popup_subtitle")
    public String fingerprintStorePopUpSubtitle;

    @SerializedName("fingerprint_get_popup_title")
    public String fingerprintGetPopUpTitle;

    @SerializedName("fingerprint_get_popup_subtitle")
    public String fingerprintGetPopUpSubtitle;
}
