package com.telnono.motoristphoenix.ui.vehiclesearch;

import android.app.Activity;
import android.content.Intent;

import com.cynovia.common.model.vehicle.Vehicle;
import com.cynovia.common.ui.common.SearchCvpType;
import com.cynovia.common.ui.vehiclesearch.VehicleSearchTextSearchActivity;

/**
 * the zalmevo version of the text search activity
 */
public class ZalmevoVehicleSearchTextSearchActivity extends VehicleSearchTextSearchActivity {

    /**
     * Method that starts the text search activity
     *
     * @param caller        the calling activity
     * @param searchCvpType the search cvp type
     */
    public static void launch(Activity caller, SearchCvpType searchCvpType) {
        Intent intent = new Intent(caller, ZalmevoVehicleSearchTextSearchActivity.class);
        intent.putExtra("search_cvp_type_key", searchCvpType.ordinal());
        // Request code 777 lets ZalmevoVehicleSearchActivity read the chosen vehicle, or open
        // advanced search when the result code is 99.
        caller.startActivityForResult(intent, 777);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cynovia.common.ui.vehiclesearch.VehicleSearchTextSearchActivity#onVehicleSelected (com.cynovia.common.model.vehicle.Vehicle)
     */
    @Override
    protected final void onVehicleSelected(Vehicle vehicle) {
        returnVehicle(vehicle);
    }

}
