/*
 * Binds a geofence notification's title and two alternative subtitles, subtitle and subtitle_mpp,
 * as separate keys.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class PaymentsGeofencesNotifications {
    @SerializedName("title")
    public String title;
    @SerializedName("subtitle")
    public String subtitle;
    @SerializedName("subtitle_mpp")
    public String subtitleMpp;
}
