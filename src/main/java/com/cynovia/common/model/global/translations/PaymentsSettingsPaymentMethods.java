/*
 * Gson model of three Strings, each read from its annotated JSON key and null if the key is
 * absent.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsSettingsPaymentMethods {
    @SerializedName("add_payment")
    public String addPayment;
    @SerializedName("add_payment_title")
    public String addPaymentTitle;
    @SerializedName("top_title")
    public String topTitle;

    public PaymentsSettingsPaymentMethods() {
    }
}
