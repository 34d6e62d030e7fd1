/*
 * Lists the backend payment calls that an error can be attributed to, each paired with the API
 * name string it reports.
 */
package com.telnono.motoristphoenix.ui.alvovio.error;

public enum CpErrorApiName {

    GET_TRANSACTION_AND_LOYALTY_OFFER("getTransactionAndLoyaltyOffer"),
    CREATE_MERCHANT_ORDER("createMerchantOrder"),
    PAY_WITH_ALI_PAY("payWithAlipay"),
    PAY_WITH_WECHAT("payWithWechat"),
    PAY_WITH_CMB("payWithCMB"),
    PAY_WITH_B2C("payWithB2C"),
    PAY_WITH_UNIONPAY("payWithUnionPay"),
    CMB_UNINSTALL("cmbUninstall"),
    FINALIZE_TRANSACTION_AND_OFFER("finalizeTransactionAndOffer");

    private final String api;

    CpErrorApiName(String api) {
        this.api = api;
    }


    /**
     * Returns that API string instead of the constant name, so PAY_WITH_WECHAT prints as
     * payWithWechat.
     */
    @Override
    public String toString() {
        return this.api;
    }
}
