package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * Three no_connection strings are separate fields: one for details, one for user progress and one
 * for adding a vehicle.
 */
public class DriveRankingOverview {

    @c(a = "load_details_no_connection")
    public String loadDetailsNoConnection;

    @c(a = "user_progress_no_connection")
    public String userProgressNoConnection;

    @c(a = "add_vehicle_title")
    public String addVehicleTitle;

    @c(a = "add_vehicle_subtitle")
    public String addVehicleSubtitle;

    @c(a = "add_vehicle_no_connection")
    public String addVehicleNoConnection;
}
