/*
 * Gson fills these four String fields from the matching JSON keys and leaves the field of any
 * absent key null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * The class sets no defaults, so every value comes straight from the parsed JSON.
 */
public final class SolTransactionDetail {
    /**
     * Screen top title
     */
    @SerializedName("top_title")
    public String topTitle;
    /**
     * Product label
     */
    @SerializedName("subtitle_product")
    public String subtitleProduct;
    /**
     * Date label
     */
    @SerializedName("subtitle_date")
    public String subtitleDate;
    /**
     * Value points label
     */
    @SerializedName("value_points")
    public String valuePoints;
}
