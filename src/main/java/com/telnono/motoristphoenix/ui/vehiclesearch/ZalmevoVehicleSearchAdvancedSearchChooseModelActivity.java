package com.telnono.motoristphoenix.ui.vehiclesearch;

import android.app.Activity;
import android.content.Intent;

import com.cynovia.common.model.vehicle.Vehicle;
import com.cynovia.common.model.vehiclesearch.Family;
import com.cynovia.common.model.vehiclesearch.FamilyGroup;
import com.cynovia.common.model.vehiclesearch.Make;
import com.cynovia.common.ui.common.SearchCvpType;
import com.cynovia.common.ui.vehiclesearch.VehicleSearchAdvancedSearchChooseModelActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;

/**
 * The zalmevo version of the choose model activity
 */
public class ZalmevoVehicleSearchAdvancedSearchChooseModelActivity extends VehicleSearchAdvancedSearchChooseModelActivity {

    /**
     * Method that starts the activity
     *
     * @param caller         the caller
     * @param familyGroup    the equipment type
     * @param family         the subcategory
     * @param make           the make
     * @param requestCode    the request code
     * @param searchCvpType  the search cvp type
     * @param robbinsVehicleId the robbins vehicle id key
     */
    public static void launch(Activity caller, FamilyGroup familyGroup, Family family, Make make, int requestCode, String robbinsVehicleId, SearchCvpType searchCvpType) {
        Intent intent = new Intent(caller.getApplicationContext(), ZalmevoVehicleSearchAdvancedSearchChooseModelActivity.class);
        intent.putExtra("EQUIPMENT_TYPE", familyGroup);
        intent.putExtra("SUBCATEGORY", family);
        intent.putExtra("MAKE", make);
        intent.putExtra("search_cvp_type_key", searchCvpType.ordinal());
        intent.putExtra("robbins_vehicle_id_key", robbinsVehicleId);
        // The result returns to the caller under request code 2.
        caller.startActivityForResult(intent, 2);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cynovia.common.ui.vehiclesearch.VehicleSearchAdvancedSearchChooseModelActivity#onMissingModelClicked()
     */
    @Override
    protected final void onMissingModelClicked() {
        // analytics
        GAEvent.ShelldriveFindVehicleMissingModel.send();
        // Unlike the missing make path, the current make is passed on here, not null.
        ZalmevoVehicleSearchAdvancedSearchMissingModelActivity.launch(this, familyGroup, family, make, robbinsVehicleId, searchCvpType);
    }

    /**
     * Send the analytics when an model is chosen
     *
     * @param model the chosen model
     */
    @Override
    protected final void onModelChosen(Vehicle model) {
        // analytics
        GAEvent.ShelldriveFindVehicleChooseModel.send(model.getName());
    }
}
