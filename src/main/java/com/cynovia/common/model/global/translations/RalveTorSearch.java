/*
 * Holds text strings that Gson fills by @SerializedName key, leaving null for any key absent from
 * the JSON.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class RalveTorSearch {

    @SerializedName("placeholder_search")
    public String placeholderSearch;

    @SerializedName("title_station_recent")
    public String titleStationRecent;

    @SerializedName("title_station_near")
    public String titleStationNear;

    @SerializedName("button_cancel")
    public String buttonCancel;

    @SerializedName("text_no_connection_search")
    public String textNoConnectionSearch;

    @SerializedName("title_no_connection")
    public String titleNoConnection;

    @SerializedName("error_station_search")
    public String errorStationSearch;

    /**
     * no_stations_found, no_stations_found_filters and no_result_search are three separate keys,
     * so each empty-result message can be present or null independently.
     */
    @SerializedName("no_stations_found")
    public String noStationsFound;

    @SerializedName("no_stations_found_filters")
    public String noStationsFoundFilters;

    @SerializedName("no_result_search")
    public String noResultSearch;

}
