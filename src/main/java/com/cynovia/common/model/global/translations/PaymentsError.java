/*
 * Groups payment error messages that Gson fills from JSON, two generic titles followed by pairs of
 * timeout and generic texts for the merchant creation, transaction fetch and transaction finalize
 * steps. Because the class is not final, it can be subclassed. Any key missing from the JSON
 * leaves its field null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class PaymentsError {
    @SerializedName("generic_title")
    public String genericTitle;
    @SerializedName("timeout_title")
    public String timeoutTitle;
    @SerializedName("create_merchant_timeout")
    public String createMerchantTimeout;
    @SerializedName("create_merchant_generic")
    public String createMerchantGeneric;
    @SerializedName("alipay_generic")
    public String alipayGeneric;
    @SerializedName("get_transaction_timeout")
    public String getTransactionTimeout;
    @SerializedName("get_transaction_generic")
    public String getTransactionGeneric;
    @SerializedName("finalize_transaction_timeout")
    public String finalizeTransactionTimeout;
    @SerializedName("finalize_transaction_generic")
    public String finalizeTransactionGeneric;
}
