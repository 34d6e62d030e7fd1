/*
 * Gson model whose public String fields are each filled from the JSON key in their annotation. Any
 * field whose key the input lacks stays null, and nothing here checks or combines the values.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsSearchStationOverlay {
    @SerializedName("button_find_nearest_station")
    public String buttonFindNearestStation;
    @SerializedName("button_no_stations_with_payments")
    public String buttonNoStationsWithPayments;
    @SerializedName("subtitle_no_stations_found")
    public String subtitleNoStationsFound;
    @SerializedName("subtitle_no_stations_with_payments")
    public String subtitleNoStationsWithPayments;
    @SerializedName("subtitle_searching")
    public String subtitleSearching;
    /**
     * The singular and plural keys below are separate entries, so a caller choosing between one
     * result and several has to pick the field itself.
     */
    @SerializedName("subtitle_station_found")
    public String subtitleStationFound;
    @SerializedName("subtitle_stations_found")
    public String subtitleStationsFound;
    @SerializedName("title_no_stations_found")
    public String titleNoStationsFound;
    @SerializedName("title_no_stations_with_payments")
    public String titleNoStationsWithPayments;
    @SerializedName("title_searching")
    public String titleSearching;
    @SerializedName("title_station_found")
    public String titleStationFound;
    @SerializedName("title_stations_found")
    public String titleStationsFound;

    public PaymentsSearchStationOverlay() {
    }
}
