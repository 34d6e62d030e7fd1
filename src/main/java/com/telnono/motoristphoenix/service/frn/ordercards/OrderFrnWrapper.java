package com.telnono.motoristphoenix.service.frn.ordercards;

import com.google.gson.annotations.SerializedName;

/**
 * Object that contains the Order Status
 */
public class OrderFrnWrapper {

    /**
     * The card order status
     */
    @SerializedName("Card Order Status")
    private String cardOrderStatus;

    /**
     * Read from the response key "Card Order Status", which contains spaces.
     */
    public final String getCardOrderStatus() {
        return cardOrderStatus;
    }
}
