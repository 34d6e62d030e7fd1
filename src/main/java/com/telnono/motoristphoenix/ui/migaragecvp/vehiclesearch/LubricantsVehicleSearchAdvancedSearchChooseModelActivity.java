/*
 * Lubricants model picker for a given make. It starts for a result with request code 2, carrying
 * the equipment type, subcategory, make, Robbins id and CVP ordinal. It logs the chosen model's
 * name and sends a missing-model report, with the current make, to the missing-model screen.
 */
package com.telnono.motoristphoenix.ui.migaragecvp.vehiclesearch;

import android.app.Activity;
import android.content.Intent;

import com.cynovia.common.model.vehicle.Vehicle;
import com.cynovia.common.model.vehiclesearch.Family;
import com.cynovia.common.model.vehiclesearch.FamilyGroup;
import com.cynovia.common.model.vehiclesearch.Make;
import com.cynovia.common.ui.common.SearchCvpType;
import com.cynovia.common.ui.vehiclesearch.VehicleSearchAdvancedSearchChooseModelActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;

public class LubricantsVehicleSearchAdvancedSearchChooseModelActivity extends VehicleSearchAdvancedSearchChooseModelActivity {

    public static void startChooseModel(Activity activity,
                                        FamilyGroup equipmentType, Family subcategory, Make make,
                                        int requestCode, String robbinsVehicleId, SearchCvpType cvp) {
        // The intent is built from the application context, but startActivityForResult runs on the
        // calling activity, so the result returns there.
        Intent intent = new Intent(activity.getApplicationContext(), LubricantsVehicleSearchAdvancedSearchChooseModelActivity.class);
        intent.putExtra("EQUIPMENT_TYPE", equipmentType);
        intent.putExtra("SUBCATEGORY", subcategory);
        intent.putExtra("MAKE", make);
        intent.putExtra("search_cvp_type_key", cvp.ordinal());
        intent.putExtra("robbins_vehicle_id_key", robbinsVehicleId);
        activity.startActivityForResult(intent, 2);
    }

    @Override
    protected final void onMissingModelClicked() {
        GAEvent.MigarageFindVehicleMissingModel.send();
        // Unlike the make picker, the current make is passed, so the report is tied to it.
        LubricantsVehicleSearchAdvancedSearchMissingModelActivity.startMissingModel(
                LubricantsVehicleSearchAdvancedSearchChooseModelActivity.this, familyGroup, family, make, robbinsVehicleId, searchCvpType);
    }

    @Override
    protected final void onModelChosen(Vehicle model) {
        // The model is a Vehicle, and its name is what goes to analytics.
        GAEvent.MigarageFindVehicleChooseModel.send(model.getName());
    }
}
