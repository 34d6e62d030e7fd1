package com.telnono.motoristphoenix.ui.vehiclesearch;

import android.app.Activity;
import android.content.Intent;

import com.cynovia.common.model.vehiclesearch.Family;
import com.cynovia.common.model.vehiclesearch.FamilyGroup;
import com.cynovia.common.model.vehiclesearch.Make;
import com.cynovia.common.ui.common.SearchCvpType;
import com.cynovia.common.ui.vehiclesearch.VehicleSearchAdvancedSearchChooseMakeActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;

/**
 * The zalmevo version of the choose make activity
 */
public class ZalmevoVehicleSearchAdvancedSearchChooseMakeActivity extends VehicleSearchAdvancedSearchChooseMakeActivity {

    /**
     * Method that starts the activity
     *
     * @param caller         the caller activity
     * @param familyGroup    the equipment type
     * @param family         the subcategory
     * @param searchCvpType  the search cvp type
     * @param requestCode    the requestCode
     * @param robbinsVehicleId the robbins vehicle id
     */
    public static void launch(Activity caller, FamilyGroup familyGroup, Family family, int requestCode, String robbinsVehicleId, SearchCvpType searchCvpType) {
        // The intent uses the application context. The launch still goes through the caller, so
        // the result comes back to it.
        Intent intent = new Intent(caller.getApplicationContext(), ZalmevoVehicleSearchAdvancedSearchChooseMakeActivity.class);
        intent.putExtra("EQUIPMENT_TYPE", familyGroup);
        intent.putExtra("SUBCATEGORY", family);
        intent.putExtra("search_cvp_type_key", searchCvpType.ordinal());
        intent.putExtra("robbins_vehicle_id_key", robbinsVehicleId);
        caller.startActivityForResult(intent, 1);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cynovia.common.ui.vehiclesearch.VehicleSearchAdvancedSearchChooseMakeActivity#onMissingMakeSelected()
     */
    @Override
    protected final void onMissingMakeSelected() {
        GAEvent.ShelldriveFindVehicleMissingMake.send();
        // No make has been chosen on this path, so null is passed as the make.
        ZalmevoVehicleSearchAdvancedSearchMissingModelActivity.launch(this, familyGroup, family, null, robbinsVehicleId, searchCvpType);
    }

    /**
     * Send analytics when an make is chosen
     *
     * @param make the make
     */
    @Override
    protected final void onMakeChosen(Make make) {
        // This override only sends the analytics event carrying the make's name.
        GAEvent.ShelldriveFindVehicleChooseMake.send(make.getName());
    }
}
