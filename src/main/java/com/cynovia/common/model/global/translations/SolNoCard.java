package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Final class whose three numbered content title and description pairs are plain fields rather
 * than a list. Adding a fourth pair means adding two new fields. Any pair may be half null, with a
 * title but no description, or the reverse.
 */
public final class SolNoCard {
    /**
     * Screen top title
     */
    @SerializedName("top_title")
    public String topTitle;
    /**
     * Screen top subtitle
     */
    @SerializedName("top_subtitle")
    public String topSubtitle;
    /**
     * Content title 1
     */
    @SerializedName("content_title_1")
    public String contentTitle1;
    /**
     * Content description 1
     */
    @SerializedName("content_description_1")
    public String contentDescription1;
    /**
     * Content title 2
     */
    @SerializedName("content_title_2")
    public String contentTitle2;
    /**
     * Content description 2
     */
    @SerializedName("content_description_2")
    public String contentDescription2;
    /**
     * Content title 3
     */
    @SerializedName("content_title_3")
    public String contentTitle3;
    /**
     * Content description 3
     */
    @SerializedName("content_description_3")
    public String contentDescription3;
    /**
     * Get card button title
     */
    @SerializedName("button_get_card_title")
    public String buttonGetCardTitle;
    /**
     * Get card button subtitle
     */
    @SerializedName("button_get_card_subtitle")
    public String buttonGetCardSubtitle;
    /**
     * Find nearest station button label
     */
    @SerializedName("button_find_nearest_station")
    public String buttonFindNearestStation;
}
