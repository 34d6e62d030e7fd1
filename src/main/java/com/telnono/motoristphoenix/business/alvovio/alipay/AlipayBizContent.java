/*
 * Holds the order fields of a payment request in a bean that has setters only. Gson reads the
 * private fields by reflection and writes each one under the snake_case key named in its
 * annotation. Callers set the values they need before serializing, and nothing here checks or
 * formats them.
 */
package com.telnono.motoristphoenix.business.alvovio.alipay;

import com.google.gson.annotations.SerializedName;

public class AlipayBizContent {
    @SerializedName("timeout_express")
    private String timeoutExpress;
    @SerializedName("product_code")
    private String productCode;
    /**
     * The amount is kept as a String, so the caller decides its exact text form.
     */
    @SerializedName("total_amount")
    private String totalAmount;
    @SerializedName("subject")
    private String subject;
    @SerializedName("body")
    private String body;
    @SerializedName("out_trade_no")
    private String outTradeNo;
    /**
     * Because its type is another annotated class, this field is written as a nested JSON object,
     * not as a string.
     */
    @SerializedName("extend_params")
    private AlipayExtendParams extendParams;
    @SerializedName("invoice_info")
    private String invoiceInfo;

    public void setTimeoutExpress(String timeoutExpress) {
        this.timeoutExpress = timeoutExpress;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setExtendParams(AlipayExtendParams extendParams) {
        this.extendParams = extendParams;
    }

    public void setInvoiceInfo(String invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }
}
