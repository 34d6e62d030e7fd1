/*
 * Entry screen of the lubricants vehicle search. Each search mode (registration number, advanced,
 * free text, recent) is routed to its lubricants screen with the current search CVP type, and the
 * first two also log analytics. Returned results are dispatched in handleActivityResult. Depending
 * on the result, it opens the add-vehicle image screen with a vehicle, reopens the advanced
 * search, or closes itself with RESULT_OK.
 */
package com.telnono.motoristphoenix.ui.migaragecvp.vehiclesearch;

import android.app.Activity;
import android.content.Intent;

import com.telnono.motoristphoenix.ui.migaragecvp.migarage.LubricantsMiGarageAddVehicleAddImageActivity;
import com.cynovia.common.model.vehicle.Vehicle;
import com.cynovia.common.model.vehiclesearch.Family;
import com.cynovia.common.model.vehiclesearch.FamilyGroup;
import com.cynovia.common.ui.common.SearchCvpType;
import com.cynovia.common.ui.vehiclesearch.VehicleSearchActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;

public class LubricantsVehicleSearchActivity extends VehicleSearchActivity {

    /**
     * The CVP type travels as its enum ordinal, so the receiver maps the int back through the same
     * enum order; reordering SearchCvpType changes what arrives. The screen starts with request
     * code 19.
     */
    public static void startSearchWithFilters(Activity activity, FamilyGroup familyGroup, Family family, SearchCvpType cvp) {
        Intent intent = new Intent(activity.getApplicationContext(), LubricantsVehicleSearchActivity.class);
        intent.putExtra("EQUIPMENT_TYPE", familyGroup);
        intent.putExtra("SUBCATEGORY", family);
        intent.putExtra("search_cvp_type_key", cvp.ordinal());
        activity.startActivityForResult(intent, 19);
    }

    public static void restartSearch(Activity activity) {
        Intent intent = new Intent(activity.getApplicationContext(), LubricantsVehicleSearchActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing instance of this screen
        // in the task instead of stacking a new copy. No filters or CVP type are passed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected final void onRegistrationNumberSearch() {
        GAEvent.MigarageFindVehicleAddVehicleByNumber.send();
        LubricantsVehicleSearchRegistrationNumberActivity.startRegistrationNumberSearch(this, searchCvpType);
    }

    @Override
    protected final void onAdvancedSearch() {
        GAEvent.MigarageFindVehicleAddVehicleBySearch.send();
        LubricantsVehicleSearchAdvancedSearchActivity.startAdvancedSearchWithFilters(LubricantsVehicleSearchActivity.this, familyGroup, family, searchCvpType);
    }

    @Override
    protected final void onSearchAreaClick() {
        LubricantsVehicleSearchTextSearchActivity.start(LubricantsVehicleSearchActivity.this, searchCvpType);
    }

    @Override
    protected final void onRecentSearch() {
        LubricantsVehicleSearchRecentSearchesActivity.startRecentSearches(LubricantsVehicleSearchActivity.this, searchCvpType);
    }

    @Override
    protected final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A result of 99 on request 777 is handled as a request to reopen the advanced search with
        // the current filters.
        final int RESULT_FINISH = 99;
        final int REQUEST_CONTINUE = 777;

        // Branches are tested in order, and the last one catches any other RESULT_OK. Any new
        // specific case must be placed above it.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CONTINUE) {
            // On RESULT_OK for 777, data and its extras must be present, and selected_search_key
            // must hold a Vehicle.
            Vehicle vehicle = (Vehicle) data.getExtras().get("selected_search_key");
            LubricantsMiGarageAddVehicleAddImageActivity.start(LubricantsVehicleSearchActivity.this, vehicle);
        } else if (resultCode == RESULT_FINISH && requestCode == REQUEST_CONTINUE) {
            LubricantsVehicleSearchAdvancedSearchActivity.startAdvancedSearchWithFilters(LubricantsVehicleSearchActivity.this, familyGroup, family, searchCvpType);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 36) {
            //returned from the missing model screen
            String makeName = (String) data.getExtras().get("MAKE");
            // Request 36 is the code the missing-model screen starts with. Its MAKE and MODEL
            // extras are cast to String and used to build a new Vehicle.
            String modelName = (String) data.getExtras().get("MODEL");
            Vehicle vehicle = new Vehicle(makeName, modelName);
            LubricantsMiGarageAddVehicleAddImageActivity.start(LubricantsVehicleSearchActivity.this, vehicle);
        } else if (resultCode == RESULT_OK) {
            //Finish
            setResult(RESULT_OK);
            // Passes RESULT_OK on to whoever started this screen, for example request 19 from
            // startSearchWithFilters.
            finish();
        }
    }


}
