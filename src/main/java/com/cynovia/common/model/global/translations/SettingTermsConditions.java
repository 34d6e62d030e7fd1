/*
 * Gson model with one String, read from the title_terms_conditions key or left null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class SettingTermsConditions {
    @SerializedName("title_terms_conditions")
    public String titleTermsConditions;

    public SettingTermsConditions() {
    }
}
