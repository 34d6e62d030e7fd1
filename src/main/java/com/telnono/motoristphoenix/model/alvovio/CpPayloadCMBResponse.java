/*
 * Plain holder of the CMB payment outcome with no parsing constructor, so the out trade number and
 * status both start null and are filled only through their setters.
 */
package com.telnono.motoristphoenix.model.alvovio;

import java.io.Serializable;

/**
 * The return type sent by CMB SDK when doing payment.
 */
public class CpPayloadCMBResponse implements Serializable, CpPayloadResultable {

    private String outTradeNumber;

    private String resultStatus;

    @Override
    public String getOutTradeNumber() {
        return outTradeNumber;
    }

    @Override
    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public void setOutTradeNumber(String outTradeNumber) {
        this.outTradeNumber = outTradeNumber;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }
}
