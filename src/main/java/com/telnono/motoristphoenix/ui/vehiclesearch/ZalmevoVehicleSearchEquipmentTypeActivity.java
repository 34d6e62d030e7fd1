package com.telnono.motoristphoenix.ui.vehiclesearch;

import android.app.Activity;
import android.content.Intent;

import com.cynovia.common.model.vehiclesearch.FamilyGroup;
import com.cynovia.common.ui.common.SearchCvpType;
import com.cynovia.common.ui.vehiclesearch.VehicleSearchEquipmentTypeActivity;

/**
 * the zalmevo version of the Equipment Type Activity
 */
public class ZalmevoVehicleSearchEquipmentTypeActivity extends VehicleSearchEquipmentTypeActivity {

    /**
     * Method that starts the activity for a result response
     * 
     * @param caller the calling activity
     * @param searchCvpType the search cvp type
     */
    public static void launch(Activity caller, SearchCvpType searchCvpType) {
        Intent intent = new Intent(caller.getApplicationContext(), ZalmevoVehicleSearchEquipmentTypeActivity.class);
        intent.putExtra("search_cvp_type_key", searchCvpType.ordinal());
        // The result returns to the caller under request code 20.
        caller.startActivityForResult(intent, 20);
    }

    /**
     * Opens the subcategory screen or the vehicle search for the selected equipment type
     *
     * @param equipmentType the equipment type
     */
    @Override
    protected final void onEquipmentTypeSelected(FamilyGroup equipmentType) {
        // Equipment types with subcategories go through the subcategory screen first. The rest
        // open the search directly, with null as the family.
        if (hasSubcategories(equipmentType.getId())) {
            ZalmevoVehicleSearchSubcategoryActivity.launch(this, equipmentType, searchCvpType);
        } else {
            ZalmevoVehicleSearchActivity.launch(this, equipmentType, null, searchCvpType);
        }
    }
}
