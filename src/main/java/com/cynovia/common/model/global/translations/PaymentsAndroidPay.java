package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills these public String fields from matching JSON keys; there is one error_title key and
 * three separate error message keys, each read on its own.
 */
public final class PaymentsAndroidPay {
    @SerializedName("screen_title")
    public String screenTitle;
    @SerializedName("android_pay_waiting")
    public String androidPayWaiting;
    @SerializedName("android_pay_ready")
    public String androidPayReady;
    @SerializedName("android_pay_missing")
    public String androidPayMissing;
    /**
     * The dialog title, text and accept button are separate keys, read without any check that they
     * appear together.
     */
    @SerializedName("android_pay_dialog_title")
    public String androidPayDialogTitle;
    @SerializedName("android_pay_dialog_text")
    public String androidPayDialogText;
    @SerializedName("android_pay_dialog_accept_button")
    public String androidPayDialogAcceptButton;
    @SerializedName("error_title")
    public String errorTitle;
    @SerializedName("error_payment_system")
    public String errorPaymentSystem;
    @SerializedName("error_spending_limit_exceeded")
    public String errorSpendingLimitExceeded;
    @SerializedName("error_with_selected_account")
    public String errorWithSelectedAccount;
}
