/*
 * Gson model holding two Strings from the top_title and top_subtitle keys, each null if its key is
 * absent.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsSettingsLoyaltyRegistration {
    @SerializedName("top_subtitle")
    public String topSubtitle;
    @SerializedName("top_title")
    public String topTitle;

    public PaymentsSettingsLoyaltyRegistration() {
    }
}
