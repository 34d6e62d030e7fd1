package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * Each field name is its c annotation string in camelCase, e.g. status_filter_all becomes
 * statusFilterAll. Every field starts null.
 */
public class BadgesFilterScreen {

    @c(a = "screen_title")
    public String screenTitle;

    @c(a = "status_filter_all")
    public String statusFilterAll;

    @c(a = "filter_by_status")
    public String filterByStatus;

    @c(a = "status_filter_locked")
    public String statusFilterLocked;

    @c(a = "status_filter_unlocked")
    public String statusFilterUnlocked;

    @c(a = "filter_by_feature")
    public String filterByFeature;

    @c(a = "feature_filter_all")
    public String featureFilterAll;
}
