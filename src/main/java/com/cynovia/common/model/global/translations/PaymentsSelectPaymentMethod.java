/*
 * Gson model of five Strings, each set from its annotated JSON key or left null; unlike most
 * sibling classes here, it is not declared final.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class PaymentsSelectPaymentMethod {
    @SerializedName("pay_with_alipay")
    public String payWithAlipay;
    @SerializedName("pay_with_b2c")
    public String payWithB2c;
    @SerializedName("pay_with_wechat")
    public String payWithWeChat;
    @SerializedName("top_title")
    public String topTitle;
    @SerializedName("total_to_pay")
    public String totalToPay;

    public PaymentsSelectPaymentMethod() {}
}
