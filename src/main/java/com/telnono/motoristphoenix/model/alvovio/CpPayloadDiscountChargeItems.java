package com.telnono.motoristphoenix.model.alvovio;

import com.google.gson.annotations.SerializedName;

/**
 * The part of a promotion charged to one item: the item's product code and the amount in cents.
 */
public class CpPayloadDiscountChargeItems {

    @SerializedName(value = "itemCode")
    private String itemCode;

    @SerializedName(value = "amount")
    private String amount;

    public String getItemCode() {
        return itemCode;
    }

    public String getAmount() {
        return amount;
    }
}
