package com.telnono.motoristphoenix.service.loyalty.request;

import com.google.gson.annotations.SerializedName;

/**
 * Parameters of the SmartOnline redemption call: the gift's product code, the card and its password.
 */
public class RedeemProductRequest {

    @SerializedName("product_code")
    private String productCode;

    @SerializedName("cardid")
    private String cardId;

    @SerializedName("password")
    private String password;

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
