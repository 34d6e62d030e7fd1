/*
 * Carries the UnionPay outcome, filled once through the constructor with a status, out trade
 * number and error text. getResultStatus exposes the status field under the shared interface name.
 * The trade number and error text can be replaced later through setters, but the status cannot.
 */
package com.telnono.motoristphoenix.model.alvovio;

import java.io.Serializable;

/**
 * The UnionPay result.
 */
public class CpPayloadUnionPayResponse implements CpPayloadResultable, Serializable {

    /**
     * The return message.
     */
    private String errString;

    /**
     * The out trade number.
     */
    private String outTradeNumber;

    /**
     * The status.
     */
    private String status;

    public CpPayloadUnionPayResponse(String status, String outTradeNumber, String errStr) {
        this.status = status;
        this.outTradeNumber = outTradeNumber;
        this.errString = errStr;
    }

    public String getErrString() {
        return errString;
    }

    @Override
    public String getOutTradeNumber() {
        return outTradeNumber;
    }

    @Override
    public String getResultStatus() {
        return status;
    }

    public void setErrString(String errString) {
        this.errString = errString;
    }

    @Override
    public void setOutTradeNumber(String outTradeNumber) {
        this.outTradeNumber = outTradeNumber;
    }

}
