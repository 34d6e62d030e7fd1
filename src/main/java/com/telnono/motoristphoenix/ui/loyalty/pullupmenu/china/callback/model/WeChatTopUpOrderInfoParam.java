/*
 * Gson model for WeChat top-up order info read from JSON. Getters expose every field except the
 * one read from "package".
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.china.callback.model;

import com.google.gson.annotations.SerializedName;

public class WeChatTopUpOrderInfoParam {
    @SerializedName("appid")
    private String appId;
    @SerializedName("noncestr")
    private String noncestr;
    /**
     * "package" is a Java keyword, so the field has a different name and keeps the JSON key
     * through the annotation.
     */
    @SerializedName("package")
    private String packageName;
    @SerializedName("partnerid")
    private String partnerId;
    @SerializedName("prepayid")
    private String prepayId;
    @SerializedName("sign")
    private String sign;
    @SerializedName("timestamp")
    private String timestamp;

    //region Getter
    public String getAppId() {
        return appId;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
    //endregion
}
