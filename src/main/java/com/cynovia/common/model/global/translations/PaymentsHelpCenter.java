package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Fields hold labels only. A missing key leaves its field null rather than empty.
 */
public final class PaymentsHelpCenter {
    @SerializedName("faq")
    public String faq;

    @SerializedName("shell_payment")
    public String shellPayment;

    @SerializedName("call_us")
    public String callUs;

    @SerializedName("title")
    public String title;
}
