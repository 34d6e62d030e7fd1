package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Final class with two public String fields. Both start as null, and nothing here makes one stand
 * in for the other.
 */
public final class FrnNoCard {
    /**
     * Needs card screen title
     */
    @SerializedName("title_no_card")
    public String titleNoCard;
    /**
     * Needs card screen subtitle
     */
    @SerializedName("subtitle_no_card")
    public String subtitleNoCard;
}
