/*
 * Holds three text strings that Gson fills by @SerializedName key, leaving null for any key the
 * JSON omits.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class RalveTorInteraction {

    @SerializedName("text_station_pull_up")
    public String textStationPullUp;

    @SerializedName("text_list_view")
    public String textListView;

    @SerializedName("text_show_station_area")
    public String textShowStationArea;
}
