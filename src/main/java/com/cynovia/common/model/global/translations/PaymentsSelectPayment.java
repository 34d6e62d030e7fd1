/*
 * Gson fills these Strings from the annotated JSON keys after creating the object through the
 * empty public constructor.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsSelectPayment {
    @SerializedName("android_pay")
    public String androidPay;
    /**
     * The key is lowercase throughout, unlike the field name; only the annotation string governs
     * the match.
     */
    @SerializedName("paypal")
    public String payPal;
    @SerializedName("select_payment")
    public String selectPayment;
    @SerializedName("select_payment_hint")
    public String selectPaymentHint;
    @SerializedName("skip_for_now")
    public String skipForNow;
    @SerializedName("top_title")
    public String topTitle;
    @SerializedName("top_title_android_pay")
    public String topTitleAndroidPay;
    @SerializedName("top_title_paypal")
    public String topTitlePaypal;

    public PaymentsSelectPayment() {}
}
