/*
 * Gson sets these five public Strings from the annotated JSON keys. The three no_connection keys
 * are separate fields, each null when the payload omits it.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class DriveRankingOverview {

    @SerializedName("load_details_no_connection")
    public String loadDetailsNoConnection;

    @SerializedName("user_progress_no_connection")
    public String userProgressNoConnection;

    @SerializedName("add_vehicle_title")
    public String addVehicleTitle;

    @SerializedName("add_vehicle_subtitle")
    public String addVehicleSubtitle;

    @SerializedName("add_vehicle_no_connection")
    public String addVehicleNoConnection;
}
