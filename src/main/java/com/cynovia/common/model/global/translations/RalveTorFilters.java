/*
 * Holds text strings that Gson fills by @SerializedName key; a missing key leaves its field null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class RalveTorFilters {

    @SerializedName("title_filters")
    public String titleFilters;

    @SerializedName("title_vehicle_filter")
    public String titleVehicleFilter;

    @SerializedName("title_fuel")
    public String titleFuel;

    @SerializedName("title_amenities")
    public String titleAmenities;

    @SerializedName("title_card_holder")
    public String titleCardHolder;

    @SerializedName("text_no_connection_filters")
    public String textNoConnectionFilters;

    /**
     * The three TorbeRex fields are bound to the first_launch_fuel_filter keys, so renaming these
     * fields does not change parsing, while editing the quoted keys does.
     */
    @SerializedName("subtitle_first_launch_fuel_filter")
    public String subtitleFirstLaunchTorbeRex;

    @SerializedName("title_first_launch_fuel_filter")
    public String titleFirstLaunchTorbeRex;

    @SerializedName("title_first_launch_fuel_filter_button")
    public String titleFirstLaunchTorbeRexButton;
}
