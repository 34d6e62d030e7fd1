/*
 * Shows recent vehicle searches for the given CVP and sends a picked vehicle straight to the
 * add-vehicle image screen.
 */
package com.telnono.motoristphoenix.ui.migaragecvp.vehiclesearch;

import android.app.Activity;
import android.content.Intent;

import com.telnono.motoristphoenix.ui.migaragecvp.migarage.LubricantsMiGarageAddVehicleAddImageActivity;
import com.cynovia.common.model.vehicle.Vehicle;
import com.cynovia.common.ui.common.SearchCvpType;
import com.cynovia.common.ui.vehiclesearch.VehicleSearchRecentSearchesActivity;

public class LubricantsVehicleSearchRecentSearchesActivity extends VehicleSearchRecentSearchesActivity {

    public static void startRecentSearches(Activity activity, SearchCvpType cvp) {
        // Uses startActivity rather than startActivityForResult, so nothing comes back to the
        // caller. Unlike the other starters, it builds the intent from the activity, not the
        // application context.
        Intent intent = new Intent(activity, LubricantsVehicleSearchRecentSearchesActivity.class);
        intent.putExtra("search_cvp_type_key", cvp.ordinal());
        activity.startActivity(intent);
    }

    @Override
    protected final void onVehicleSelected(Vehicle vehicle) {
        LubricantsMiGarageAddVehicleAddImageActivity.start(this, vehicle);
    }
}
