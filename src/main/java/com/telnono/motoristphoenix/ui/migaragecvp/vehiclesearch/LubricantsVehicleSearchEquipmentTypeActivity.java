/*
 * Lubricants equipment type picker, started for a result with request code 20. Choosing a type
 * opens the subcategory picker when that type has subcategories. Otherwise it goes straight to the
 * vehicle search with that type and no family.
 */
package com.telnono.motoristphoenix.ui.migaragecvp.vehiclesearch;

import android.app.Activity;
import android.content.Intent;

import com.cynovia.common.model.vehiclesearch.FamilyGroup;
import com.cynovia.common.ui.common.SearchCvpType;
import com.cynovia.common.ui.vehiclesearch.VehicleSearchEquipmentTypeActivity;

public class LubricantsVehicleSearchEquipmentTypeActivity extends VehicleSearchEquipmentTypeActivity {

    public static void startEquipmentTypeSearch(Activity activity, SearchCvpType cvp) {

        Intent intent = new Intent(activity.getApplicationContext(), LubricantsVehicleSearchEquipmentTypeActivity.class);
        intent.putExtra("search_cvp_type_key", cvp.ordinal());
        activity.startActivityForResult(intent, 20);
    }

    @Override
    protected final void onEquipmentTypeSelected(FamilyGroup equipmentType) {
        if (hasSubcategories(equipmentType.getId())) {
            LubricantsVehicleSearchSubcategoryActivity.start(LubricantsVehicleSearchEquipmentTypeActivity.this, equipmentType, searchCvpType);
        } else {
            // A null family means the search is filtered only by equipment type.
            LubricantsVehicleSearchActivity.startSearchWithFilters(LubricantsVehicleSearchEquipmentTypeActivity.this, equipmentType, null, searchCvpType);
        }
    }
}
