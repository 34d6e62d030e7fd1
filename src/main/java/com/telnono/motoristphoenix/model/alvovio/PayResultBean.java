package com.telnono.motoristphoenix.model.alvovio;

import com.google.gson.annotations.SerializedName;

/**
 * Result of the H5 payment page ("sma://cf/payCallback"). It is read from a JSONObject serialized by
 * Gson, so the values sit under that object's "nameValuePairs" field.
 */
public class PayResultBean {

    @SerializedName("nameValuePairs")
    NamevaluePairs namevaluePairs;

    public NamevaluePairs getNamevaluePairs() {
        return namevaluePairs;
    }

    public static class NamevaluePairs {

        @SerializedName("errorCode")
        String errorCode;

        @SerializedName("outTradeNo")
        String outTradeNo;

        @SerializedName("tenderPromotion")
        String tenderPromotion;

        public String getErrorCode() {
            return errorCode;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public String getTenderPromotion() {
            return tenderPromotion;
        }
    }
}
