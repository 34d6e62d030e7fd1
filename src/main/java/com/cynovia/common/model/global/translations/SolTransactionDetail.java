package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * Final class with four String fields that start as null. valuePoints is label text only, and
 * "value_points" also appears as a separate field in SolSignedIn.
 */
public final class SolTransactionDetail {
    /**
     * Screen top title
     */
    @c(a = "top_title")
    public String topTitle;
    /**
     * Product label
     */
    @c(a = "subtitle_product")
    public String subtitleProduct;
    /**
     * Date label
     */
    @c(a = "subtitle_date")
    public String subtitleDate;
    /**
     * Value points label
     */
    @c(a = "value_points")
    public String valuePoints;
}
