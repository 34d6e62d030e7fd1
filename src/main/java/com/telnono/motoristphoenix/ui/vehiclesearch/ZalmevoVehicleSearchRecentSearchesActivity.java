package com.telnono.motoristphoenix.ui.vehiclesearch;

import android.app.Activity;
import android.content.Intent;

import com.cynovia.common.model.vehicle.Vehicle;
import com.cynovia.common.ui.common.SearchCvpType;
import com.cynovia.common.ui.vehiclesearch.VehicleSearchRecentSearchesActivity;

/**
 * The zalmevo version of the recent search activity
 */
public class ZalmevoVehicleSearchRecentSearchesActivity extends VehicleSearchRecentSearchesActivity {

    /**
     * Method that starts the search activity.
     *
     * @param caller he calling activity
     * @param searchCvpType the search cvp type
     */
    public static void launch(Activity caller, SearchCvpType searchCvpType) {
        // The intent is built from the caller itself, not from the application context.
        Intent intent = new Intent(caller, ZalmevoVehicleSearchRecentSearchesActivity.class);
        intent.putExtra("search_cvp_type_key", searchCvpType.ordinal());
        // Request code 555 is one of the two codes for which ZalmevoVehicleSearchActivity reads
        // the chosen vehicle from selected_search_key.
        caller.startActivityForResult(intent, 555);
    }

    /**
     * Handles the selected vehicle
     * 
     * @param vehicle the selected vehicle
     */
    @Override
    protected final void onVehicleSelected(Vehicle vehicle) {
        returnVehicle(vehicle);
    }

}
