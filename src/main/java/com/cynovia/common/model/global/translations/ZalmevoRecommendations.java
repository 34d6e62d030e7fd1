/*
 * One string, read by Gson from the title_recommendations key and null if that key is absent.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class ZalmevoRecommendations {
    @SerializedName("title_recommendations")
    public String titleRecommendations;
}
