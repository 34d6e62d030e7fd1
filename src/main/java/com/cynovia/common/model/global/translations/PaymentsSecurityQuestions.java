/*
 * Gson model with a single String field, filled from the top_subtitle key or left null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsSecurityQuestions {
    @SerializedName("top_subtitle")
    public String topSubtitle;

    public PaymentsSecurityQuestions() {
    }
}
