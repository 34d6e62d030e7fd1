/*
 * Gson model for UnionPay top-up order info read from JSON. Gson fills the fields by reflection,
 * so the class needs no setters or constructor. Only merId, orderId, signType, tn and
 * transactionId have getters, and the other fields stay inside the parsed object.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.china.callback.model;

import com.google.gson.annotations.SerializedName;

public class UnionPayTopUpOrderInfoParam {
    /**
     * Kept as a String here, unlike the int errCode in the response classes.
     */
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("version")
    private String version;
    @SerializedName("encoding")
    private String encoding;
    @SerializedName("signature")
    private String signature;
    @SerializedName("signMethod")
    private String signMethod;
    @SerializedName("txnType")
    private String txnType;
    @SerializedName("txnSubType")
    private String txnSubType;
    @SerializedName("bizType")
    private String bizType;
    @SerializedName("transactionId")
    private String transactionId;
    @SerializedName("tn")
    private String tn;
    @SerializedName("signType")
    private String signType;
    @SerializedName("merId")
    private String merId;
    @SerializedName("txnTime")
    private String txnTime;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("reqReserved")
    private String reqReserved;

    //region Getter
    public String getMerId() {
        // Any getter returns null when its key was absent from the parsed JSON.
        return merId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSignType() {
        return signType;
    }

    public String getTn() {
        return tn;
    }

    public String getTransactionId() {
        return transactionId;
    }
    //endregion
}
