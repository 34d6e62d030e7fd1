package com.telnono.motoristphoenix.ui.vehiclesearch;

import android.app.Activity;
import android.content.Intent;

import com.telnono.motoristphoenix.ui.migarage.ZalmevoMiGarageAddVehicleAddImageActivity;
import com.cynovia.common.model.vehicle.Vehicle;
import com.cynovia.common.ui.common.SearchCvpType;
import com.cynovia.common.ui.vehiclesearch.VehicleSearchRegistrationNumberActivity;

/**
 * The zalmevo version of the registration number search activity
 */
public class ZalmevoVehicleSearchRegistrationNumberActivity extends VehicleSearchRegistrationNumberActivity {

    /**
     * Method that starts the activity for a result response
     * 
     * @param caller the calling activity
     * @param searchCvpType the search cvp type
     */
    public static void launch(Activity caller, SearchCvpType searchCvpType) {
        Intent intent = new Intent(caller.getApplicationContext(), ZalmevoVehicleSearchRegistrationNumberActivity.class);
        intent.putExtra("search_cvp_type_key", searchCvpType.ordinal());
        // Request code 1 is not matched specially, so an OK result only reaches the generic
        // pass-up branch.
        caller.startActivityForResult(intent, 1);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cynovia.common.ui.vehiclesearch.VehicleSearchRegistrationNumberActivity#onVehicleFound( com.cynovia.common.model.vehicle.Vehicle)
     */
    @Override
    protected final void onVehicleSelected(Vehicle vehicle) {
        confirmVehicle(vehicle);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cynovia.common.ui.vehiclesearch.VehicleSearchRegistrationNumberActivity#onAddVehicleRequested(com.cynovia.common.model.vehicle .Vehicle)
     */
    @Override
    protected final void openAddVehicle(Vehicle vehicle) {
        // The registration number entered on this screen goes along with the vehicle to the
        // add-image step, with null as the third argument.
        ZalmevoMiGarageAddVehicleAddImageActivity.startAddImage(this, vehicle, null, getRegistrationNumber());
    }
}
