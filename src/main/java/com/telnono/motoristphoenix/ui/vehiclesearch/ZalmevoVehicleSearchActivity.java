/*
 * Starts vehicle search for one equipment type and optional subcategory. It sends each of the four
 * search entry points to its own activity, always passing searchCvpType, and sends analytics for
 * the registration number and advanced paths. Results come back through handleActivityResult,
 * which branches on request and result codes. A chosen vehicle goes to the add-image step, a
 * text-search result of 99 reopens advanced search, and a missing-model result is rebuilt into a
 * Vehicle. Any other OK result is passed to the caller.
 */
package com.telnono.motoristphoenix.ui.vehiclesearch;

import android.app.Activity;
import android.content.Intent;

import com.telnono.motoristphoenix.ui.migarage.ZalmevoMiGarageAddVehicleAddImageActivity;
import com.cynovia.common.model.vehicle.Vehicle;
import com.cynovia.common.model.vehiclesearch.Family;
import com.cynovia.common.model.vehiclesearch.FamilyGroup;
import com.cynovia.common.ui.common.SearchCvpType;
import com.cynovia.common.ui.vehiclesearch.VehicleSearchActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;

/**
 * Zalmevo version of the vehicle search activity
 */
public class ZalmevoVehicleSearchActivity extends VehicleSearchActivity {

    /**
     * Launch the Activity
     *
     * @param caller          caller activity
     * @param familyGroup     equipment type
     * @param family          subcategory
     * @param searchCvpType   the search cvp type
     */
    public static void launch(Activity caller, FamilyGroup familyGroup, Family family, SearchCvpType searchCvpType) {
        Intent intent = new Intent(caller.getApplicationContext(), ZalmevoVehicleSearchActivity.class);
        intent.putExtra("EQUIPMENT_TYPE", familyGroup);
        intent.putExtra("SUBCATEGORY", family);
        // Sends the ordinal rather than the enum, so the receiver only maps it back correctly if
        // SearchCvpType keeps its constant order.
        intent.putExtra("search_cvp_type_key", searchCvpType.ordinal());
        // Request code 19 identifies this screen's result to the caller.
        caller.startActivityForResult(intent, 19);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.cynovia.common.ui.vehiclesearch.VehicleSearchActivity#onRegistrationNumberSearch
     * ()
     */
    @Override
    protected final void onRegistrationNumberSearch() {
        // analytics
        GAEvent.ShelldriveFindVehicleAddVehicleByNumber.send();
        ZalmevoVehicleSearchRegistrationNumberActivity.launch(this, searchCvpType);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.cynovia.common.ui.vehiclesearch.VehicleSearchActivity#onAdvancedSearch()
     */
    @Override
    protected final void onAdvancedSearch() {
        // analytics
        GAEvent.ShelldriveFindVehicleAddVehicleBySearch.send();
        ZalmevoVehicleSearchAdvancedSearchActivity.launch(this, familyGroup, family, searchCvpType);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.cynovia.common.ui.vehiclesearch.VehicleSearchActivity#onSearchAreaClick()
     */
    @Override
    protected final void onSearchAreaClick() {
        ZalmevoVehicleSearchTextSearchActivity.launch(this, searchCvpType);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.cynovia.common.ui.vehiclesearch.VehicleSearchActivity#onRecentSearch()
     */
    @Override
    protected final void onRecentSearch() {
        ZalmevoVehicleSearchRecentSearchesActivity.launch(this, searchCvpType);
    }

    /*
     * (non-Javadoc)
     *
     * @see
    * com.cynovia.common.ui.vehiclesearch.VehicleSearchActivity#handleActivityResult
     * (int, int, android.content.Intent)
     */
    @Override
    protected final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Recent searches (555) and text search (777) return the chosen Vehicle under
        // selected_search_key. This screen opens the add-image step and stays open. These specific
        // branches must come before the final OK branch, or they would finish instead.
        if (resultCode == Activity.RESULT_OK && (requestCode == 555 || requestCode == 777)) {
            Vehicle vehicle = (Vehicle) data.getExtras().get("selected_search_key");
            ZalmevoMiGarageAddVehicleAddImageActivity.startAddImage(this, vehicle);
        } else if (resultCode == 99 && requestCode == 777) {
            // Reopens advanced search with the same family group, family and type.
            ZalmevoVehicleSearchAdvancedSearchActivity.launch(this, familyGroup, family, searchCvpType);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 36) {
            // The missing-model result holds make and model as plain strings, which are wrapped in
            // a new Vehicle.
            String make = (String) data.getExtras().get("MAKE");
            String model = (String) data.getExtras().get("MODEL");
            ZalmevoMiGarageAddVehicleAddImageActivity.startAddImage(this, new Vehicle(make, model));
        } else if(resultCode == Activity.RESULT_OK) {
            // Any other OK result, for example from advanced search, is passed up and this screen
            // closes. Non-OK results with other codes are ignored.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
