/*
 * Lubricants make picker built on the shared base. It logs the chosen make's name to analytics.
 * When the user reports a missing make, it opens the missing-model screen with no make, keeping
 * the family group, family, Robbins id and CVP type.
 */
package com.telnono.motoristphoenix.ui.migaragecvp.vehiclesearch;

import android.app.Activity;
import android.content.Intent;

import com.cynovia.common.model.vehiclesearch.Family;
import com.cynovia.common.model.vehiclesearch.FamilyGroup;
import com.cynovia.common.model.vehiclesearch.Make;
import com.cynovia.common.ui.common.SearchCvpType;
import com.cynovia.common.ui.vehiclesearch.VehicleSearchAdvancedSearchChooseMakeActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;

public class LubricantsVehicleSearchAdvancedSearchChooseMakeActivity extends VehicleSearchAdvancedSearchChooseMakeActivity {

    /**
     * Starts for a result with request code 1; the CVP type is sent as its ordinal and the Robbins
     * id as a string.
     */
    public static void startChooseMake(Activity activity, FamilyGroup familyGroup,
                                       Family family, int requestCode, String robbinsVehicleId,
                                       SearchCvpType cvp) {
        Intent intent = new Intent(activity.getApplicationContext(), LubricantsVehicleSearchAdvancedSearchChooseMakeActivity.class);
        intent.putExtra("EQUIPMENT_TYPE", familyGroup);
        intent.putExtra("SUBCATEGORY", family);
        intent.putExtra("search_cvp_type_key", cvp.ordinal());
        intent.putExtra("robbins_vehicle_id_key", robbinsVehicleId);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected final void onMissingMakeSelected() {
        GAEvent.MigarageFindVehicleMissingMake.send();
        // The make is passed as null because none was chosen on this screen.
        LubricantsVehicleSearchAdvancedSearchMissingModelActivity.startMissingModel(
                LubricantsVehicleSearchAdvancedSearchChooseMakeActivity.this, familyGroup, family, null, robbinsVehicleId, searchCvpType);
    }

    @Override
    protected final void onMakeChosen(Make make) {
        // Only the make's name is logged here.
        GAEvent.MigarageFindVehicleChooseMake.send(make.getName());
    }
}
