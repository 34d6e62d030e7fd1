package com.telnono.motoristphoenix.ui.vehiclesearch;

import android.app.Activity;
import android.content.Intent;

import com.telnono.motoristphoenix.ui.migarage.ZalmevoMiGarageVehicleListActivity;
import com.cynovia.common.model.vehiclesearch.Family;
import com.cynovia.common.model.vehiclesearch.FamilyGroup;
import com.cynovia.common.model.vehiclesearch.Make;
import com.cynovia.common.ui.common.SearchCvpType;
import com.cynovia.common.ui.vehiclesearch.VehicleSearchAdvancedSearchMissingModelActivity;

/**
 * The zalmevo version of the missing model activity
 */
public class ZalmevoVehicleSearchAdvancedSearchMissingModelActivity extends VehicleSearchAdvancedSearchMissingModelActivity {

    /**
     * Method that starts the launch
     * 
     * @param caller the calling activity
     * @param familyGroup the equipment type
     * @param family the subcategory
     * @param make the make
     * @param robbinsVehicleId the robbins vehicle id
     * @param searchCvpType the search cvp type
     */
    public static void launch(Activity caller, FamilyGroup familyGroup, Family family, Make make, String robbinsVehicleId, SearchCvpType searchCvpType) {
        Intent intent = new Intent(caller.getApplicationContext(), ZalmevoVehicleSearchAdvancedSearchMissingModelActivity.class);
        intent.putExtra("EQUIPMENT_TYPE", familyGroup);
        // In this class the subcategory key is spelled SUBCATEGROY, not SUBCATEGORY as in the
        // other launchers. Both launch methods here use that spelling.
        intent.putExtra("SUBCATEGROY", family);
        intent.putExtra("MAKE", make);
        intent.putExtra("robbins_vehicle_id_key", robbinsVehicleId);
        intent.putExtra("search_cvp_type_key", searchCvpType.ordinal());
        // ZalmevoVehicleSearchActivity matches request code 36 to read MAKE and MODEL from the
        // result.
        caller.startActivityForResult(intent, 36);
    }

    /**
     * Method that starts the launch
     *
     * @param caller the calling activity
     * @param familyGroup the equipment type
     * @param family the subcategory
     * @param make the make
     * @param robbinsVehicleId the robbins vehicle id
     * @param searchCvpType the search cvp type
     * @param year the year
     * @param engineSize the engine size
     * @param fuelType the fuel type
     */
    public static void launchWithDetails(Activity caller, FamilyGroup familyGroup, Family family, Make make, String robbinsVehicleId, SearchCvpType searchCvpType, String year, String engineSize, String fuelType) {
        // This puts the same extras as launch, plus the year, engine size and fuel type chosen in
        // advanced search.
        Intent intent = new Intent(caller.getApplicationContext(), ZalmevoVehicleSearchAdvancedSearchMissingModelActivity.class);
        intent.putExtra("EQUIPMENT_TYPE", familyGroup);
        intent.putExtra("SUBCATEGROY", family);
        intent.putExtra("MAKE", make);
        intent.putExtra("robbins_vehicle_id_key", robbinsVehicleId);
        intent.putExtra("search_cvp_type_key", searchCvpType.ordinal());
        intent.putExtra("year_key", year);
        intent.putExtra("engine_size_key", engineSize);
        intent.putExtra("fuel_type_key", fuelType);
        caller.startActivityForResult(intent, 36);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cynovia.common.ui.vehiclesearch.VehicleSearchAdvancedSearchMissingModelActivity#onMissingModelSubmitted()
     */
    @Override
    protected final void onMissingModelSubmitted() {
        // Submitting the missing model form goes straight to submitVehicle.
        submitVehicle();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cynovia.common.ui.vehiclesearch.VehicleSearchAdvancedSearchMissingModelActivity#onVehicleSaved()
     */
    @Override
    protected final void onVehicleSaved() {
        // After a save, this opens the garage vehicle list with null as its second argument.
        ZalmevoMiGarageVehicleListActivity.start(this, null);
    }
}
