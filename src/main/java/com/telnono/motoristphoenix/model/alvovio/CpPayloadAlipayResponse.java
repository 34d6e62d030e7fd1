/*
 * Turns the raw key/value result map returned after an Alipay payment into a CpPayloadResultable.
 * The constructor copies the status, memo and raw result, then parses the result JSON to pull out
 * the out trade number. The nested CpPayloadAlipayResult exists only as the Gson target for that
 * parse.
 */
package com.telnono.motoristphoenix.model.alvovio;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.Serializable;
import java.util.Map;

import json.gson.GsonFactory;

/**
 * The return type sent by Alipay SDK.
 */
@Instrumented
public class CpPayloadAlipayResponse implements CpPayloadResultable, Serializable {

    /**
     * Alipay sdk result struct.
     */
    public static class CpPayloadAlipayResult implements Serializable {

        public static class TradeResponse implements Serializable {
            @SerializedName("out_trade_no")
            private String outTradeNo;

            public String getOutTradeNo() {
                return outTradeNo;
            }

            public void setOutTradeNo(String outTradeNo) {
                this.outTradeNo = outTradeNo;
            }
        }

        /**
         * Maps the alipay_trade_app_pay_response object of the result JSON; only out_trade_no is
         * read from it.
         */
        @SerializedName("alipay_trade_app_pay_response")
        private TradeResponse tradeResponse;

        public TradeResponse getTradeResponse() {
            return tradeResponse;
        }
    }

    private String memo;

    private String outTradeNumber;

    private String resultStatus;

    private String result;

    /**
     * A null map leaves every field null. Keys other than resultStatus, result and memo are
     * ignored, and key order does not matter because each key fills its own field.
     */
    public CpPayloadAlipayResponse(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
                // Extract the out trade number.
                CpPayloadAlipayResult payloadAlipayResult = GsonInstrumentation.fromJson(GsonFactory.getGson(), result, CpPayloadAlipayResult.class);
                // Gson returns null for a null result string, and the nested object may be absent,
                // so both are checked and outTradeNumber then stays null. A malformed string makes
                // fromJson throw out of the constructor.
                if (payloadAlipayResult != null && payloadAlipayResult.getTradeResponse() != null) {
                    outTradeNumber = payloadAlipayResult.getTradeResponse().getOutTradeNo();
                }
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String getOutTradeNumber() {
        return outTradeNumber;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public void setOutTradeNumber(String outTradeNumber) {
        this.outTradeNumber = outTradeNumber;
    }
}
