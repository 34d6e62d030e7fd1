/*
 * Gson binds each public field to the JSON key in its annotation. The Java name can change freely,
 * but the key must stay equal to the payload's.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class BadgesFilterScreen {

    @SerializedName("screen_title")
    public String screenTitle;

    /**
     * If the payload lacks this key, the field stays null, because nothing here supplies a
     * default.
     */
    @SerializedName("status_filter_all")
    public String statusFilterAll;

    @SerializedName("filter_by_status")
    public String filterByStatus;

    @SerializedName("status_filter_locked")
    public String statusFilterLocked;

    @SerializedName("status_filter_unlocked")
    public String statusFilterUnlocked;

    @SerializedName("filter_by_feature")
    public String filterByFeature;

    @SerializedName("feature_filter_all")
    public String featureFilterAll;
}
