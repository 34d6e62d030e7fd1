/*
 * Gson reads screen_title and screen_subtitle from JSON into these two fields; either one stays
 * null if its key is missing.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class SolGiftCatalogue {
    /**
     * Screen title
     */
    @SerializedName("screen_title")
    public String screenTitle;
    /**
     * Screen subtitle
     */
    @SerializedName("screen_subtitle")
    public String screenSubtitle;
}
