/*
 * Holds a single text string that Gson fills from the title_station_feedback key, leaving it null
 * when that key is absent.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class RalveTorStationFeedback {

    @SerializedName("title_station_feedback")
    public String titleStationFeedback;
}
