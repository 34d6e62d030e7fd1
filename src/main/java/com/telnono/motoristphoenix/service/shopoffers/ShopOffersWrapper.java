package com.telnono.motoristphoenix.service.shopoffers;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.model.global.ShopOfferItem;

import java.util.List;

/**
 * The class to wrap the list of shop offers.
 *
 */
public class ShopOffersWrapper {
    /**
     * No accessor exists, so the list is reachable only through Gson or reflection.
     */
    @SerializedName("Offers")
    private List<ShopOfferItem> offers;
}
