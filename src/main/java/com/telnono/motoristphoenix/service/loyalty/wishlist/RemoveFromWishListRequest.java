package com.telnono.motoristphoenix.service.loyalty.wishlist;

import com.google.gson.annotations.SerializedName;
import com.telnono.motoristphoenix.ZalmevoConfig;

/**
 * Parameters of the SmartOnline call that removes a gift (by its product code) from the card's wish list.
 */
public class RemoveFromWishListRequest {

    @SerializedName("cardid")
    private String cardId = ZalmevoConfig.solUser != null ? ZalmevoConfig.solUser.getCardId() : null;

    @SerializedName("product_code")
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
