package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Only the title keys are bound. Gson ignores any other keys in this JSON section.
 */
public final class PaymentsFaq {
    @SerializedName("top_title")
    public String topTitle;
    @SerializedName("top_subtitle")
    public String topSubtitle;
}
