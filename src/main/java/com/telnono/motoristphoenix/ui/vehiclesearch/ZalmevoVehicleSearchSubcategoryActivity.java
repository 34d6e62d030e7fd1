package com.telnono.motoristphoenix.ui.vehiclesearch;

import android.app.Activity;
import android.content.Intent;

import com.cynovia.common.model.vehiclesearch.Family;
import com.cynovia.common.model.vehiclesearch.FamilyGroup;
import com.cynovia.common.ui.common.SearchCvpType;
import com.cynovia.common.ui.vehiclesearch.VehicleSearchSubcategoryActivity;

/**
 * The zalmevo version of the Subcategory Activity
 */
public class ZalmevoVehicleSearchSubcategoryActivity extends VehicleSearchSubcategoryActivity {

    /**
     * Start and open the search subcategory activity for result
     * 
     * @param caller the calling activity
     * @param familyGroup the equipment type
     * @param searchCvpType the search cvp type
     */
    public static void launch(Activity caller, FamilyGroup familyGroup, SearchCvpType searchCvpType) {
        Intent intent = new Intent(caller.getApplicationContext(), ZalmevoVehicleSearchSubcategoryActivity.class);
        // Here the equipment type is keyed as EquipmentType, not as the EQUIPMENT_TYPE key used by
        // the other launchers.
        intent.putExtra("EquipmentType", familyGroup);
        intent.putExtra("search_cvp_type_key", searchCvpType.ordinal());
        caller.startActivityForResult(intent, 1);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.cynovia.common.ui.vehiclesearch.VehicleSearchSubcategoryActivity#onSubcategorySelected
     * (com.cynovia.common.model.vehiclesearch.Family)
     */
    @Override
    protected final void onSubcategorySelected(Family family) {
        // The search screen receives both this screen's equipment type and the chosen subcategory.
        ZalmevoVehicleSearchActivity.launch(this, equipmentType, family, searchCvpType);
    }
}
