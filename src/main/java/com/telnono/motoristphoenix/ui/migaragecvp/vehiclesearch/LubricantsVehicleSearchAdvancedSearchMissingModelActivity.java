/*
 * Lets the user report a vehicle model that the search could not find. Two starters open it for a
 * result with request code 36. One is a short form for a missing make or model, and the other also
 * carries the year, engine size, fuel type and partly chosen vehicle. On submit, the miGarage CVP
 * submits the vehicle, and onVehicleSaved opens the vehicle list. Any other CVP restarts the
 * vehicle search and closes this screen.
 */
package com.telnono.motoristphoenix.ui.migaragecvp.vehiclesearch;

import android.app.Activity;
import android.content.Intent;

import com.telnono.motoristphoenix.ui.migaragecvp.migarage.LubricantsMiGarageVehicleListActivity;
import com.cynovia.common.model.vehicle.Vehicle;
import com.cynovia.common.model.vehiclesearch.Family;
import com.cynovia.common.model.vehiclesearch.FamilyGroup;
import com.cynovia.common.model.vehiclesearch.Make;
import com.cynovia.common.ui.common.SearchCvpType;
import com.cynovia.common.ui.vehiclesearch.VehicleSearchAdvancedSearchMissingModelActivity;

public class LubricantsVehicleSearchAdvancedSearchMissingModelActivity extends VehicleSearchAdvancedSearchMissingModelActivity {

    public static void startMissingModel(Activity activity, FamilyGroup familyGroup, Family subc,
                                         Make make, String robbinsVehicleId, SearchCvpType cvp) {
        Intent intent = new Intent(activity.getApplicationContext(), LubricantsVehicleSearchAdvancedSearchMissingModelActivity.class);
        intent.putExtra("EQUIPMENT_TYPE", familyGroup);
        // The family is stored under the exact key SUBCATEGROY, and the reading side must use the
        // same spelling.
        intent.putExtra("SUBCATEGROY", subc);
        intent.putExtra("MAKE", make);
        intent.putExtra("robbins_vehicle_id_key", robbinsVehicleId);
        intent.putExtra("search_cvp_type_key", cvp.ordinal());
        // Request code 36 is the one LubricantsVehicleSearchActivity checks to build a vehicle
        // from the returned MAKE and MODEL names.
        activity.startActivityForResult(intent, 36);
    }

    public static void startMissingModelWithDetails(Activity activity, FamilyGroup familyGroup, Family subc,
                                                    Make make, String robbinsVehicleId, SearchCvpType cvp, String year,
                                                    String fuelType, String engineSize, Vehicle vehicle) {
        Intent intent = new Intent(activity.getApplicationContext(), LubricantsVehicleSearchAdvancedSearchMissingModelActivity.class);
        intent.putExtra("EQUIPMENT_TYPE", familyGroup);
        intent.putExtra("SUBCATEGROY", subc);
        intent.putExtra("MAKE", make);
        // Pre-fills the report with the partly chosen vehicle, plus the year, engine size and fuel
        // type picked in the advanced search.
        intent.putExtra("MODEL", vehicle);
        intent.putExtra("robbins_vehicle_id_key", robbinsVehicleId);
        intent.putExtra("search_cvp_type_key", cvp.ordinal());
        intent.putExtra("year_key", year);
        intent.putExtra("engine_size_key", engineSize);
        intent.putExtra("fuel_type_key", fuelType);
        activity.startActivityForResult(intent, 36);
    }

    @Override
    protected final void onMissingModelSubmitted() {
        // Only miGarage saves the reported vehicle. Every other CVP goes back to a fresh search,
        // whose CLEAR_TOP start drops the screens above it, and this screen also finishes.
        if (searchCvpType == SearchCvpType.miGarage) {
            submitVehicle();
        } else {
            LubricantsVehicleSearchActivity.restartSearch(this);
            finish();
        }
    }

    @Override
    protected final void onVehicleSaved() {
        // After a save, the user lands on the vehicle list rather than back in the search.
        LubricantsMiGarageVehicleListActivity.start(LubricantsVehicleSearchAdvancedSearchMissingModelActivity.this, null);
    }
}
