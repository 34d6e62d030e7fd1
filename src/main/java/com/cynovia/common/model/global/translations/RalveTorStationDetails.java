/*
 * Holds text strings that Gson fills by @SerializedName key; any key the JSON lacks leaves its
 * field null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class RalveTorStationDetails {

    @SerializedName("button_start")
    public String buttonStart;

    @SerializedName("button_share")
    public String buttonShare;

    @SerializedName("button_save")
    public String buttonSave;

    /**
     * button_save and button_saved are separate keys, so both labels must be supplied for each to
     * be non-null.
     */
    @SerializedName("button_saved")
    public String buttonSaved;

    /**
     * buttonFeedback reads the button_details_feedback key, so the quoted key is what must match
     * the JSON.
     */
    @SerializedName("button_details_feedback")
    public String buttonFeedback;

    @SerializedName("fuelprice_description")
    public String fuelpriceDescription;

    @SerializedName("title_fuels")
    public String titleFuels;

    @SerializedName("title_service_amenities")
    public String titleServiceAmenities;

    @SerializedName("truck_amenity")
    public String truckAmenity;
}
