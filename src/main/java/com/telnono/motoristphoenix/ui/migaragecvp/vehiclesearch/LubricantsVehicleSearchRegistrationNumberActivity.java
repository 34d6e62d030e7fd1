/*
 * Lubricants registration number search, started for a result with request code 1. A selected
 * vehicle goes through the base confirmVehicle step. openAddVehicle then passes that vehicle and
 * the entered registration number to the add-vehicle image screen.
 */
package com.telnono.motoristphoenix.ui.migaragecvp.vehiclesearch;

import android.app.Activity;
import android.content.Intent;

import com.telnono.motoristphoenix.ui.migaragecvp.migarage.LubricantsMiGarageAddVehicleAddImageActivity;
import com.cynovia.common.model.vehicle.Vehicle;
import com.cynovia.common.ui.common.SearchCvpType;
import com.cynovia.common.ui.vehiclesearch.VehicleSearchRegistrationNumberActivity;

public class LubricantsVehicleSearchRegistrationNumberActivity extends VehicleSearchRegistrationNumberActivity {

    public static void startRegistrationNumberSearch(Activity activity, SearchCvpType cvp) {
        Intent intent = new Intent(activity.getApplicationContext(), LubricantsVehicleSearchRegistrationNumberActivity.class);
        intent.putExtra("search_cvp_type_key", cvp.ordinal());
        // The CVP type is sent as its ordinal, like the other search starters.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected final void performSearch() {
        super.performSearch();
    }

    @Override
    protected final void onVehicleSelected(Vehicle vehicle) {

        confirmVehicle(vehicle);
    }

    @Override
    protected final void openAddVehicle(Vehicle vehicle) {
        // The registration number entered on this screen is passed along with the vehicle, and
        // null fills the third parameter.
        LubricantsMiGarageAddVehicleAddImageActivity.start(this, vehicle, null, getRegistrationNumber());
    }
}
