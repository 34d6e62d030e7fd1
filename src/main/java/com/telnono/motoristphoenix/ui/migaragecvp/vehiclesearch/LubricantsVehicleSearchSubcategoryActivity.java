/*
 * Subcategory picker for the vehicle search. Once a subcategory is chosen, it hands straight over
 * to the lubricants search screen, passing the chosen family together with the equipment type and
 * search type that this screen already holds.
 */
package com.telnono.motoristphoenix.ui.migaragecvp.vehiclesearch;

import android.app.Activity;
import android.content.Intent;

import com.cynovia.common.model.vehiclesearch.Family;
import com.cynovia.common.model.vehiclesearch.FamilyGroup;
import com.cynovia.common.ui.common.SearchCvpType;
import com.cynovia.common.ui.vehiclesearch.VehicleSearchSubcategoryActivity;

public class LubricantsVehicleSearchSubcategoryActivity extends VehicleSearchSubcategoryActivity
{
    /**
     * The search type is passed as its ordinal int rather than the enum. The screen is started for
     * a result with request code 1.
     */
    public static void start(Activity activity, FamilyGroup equipmentType, SearchCvpType cvp)
    {
        Intent intent = new Intent(activity.getApplicationContext(), LubricantsVehicleSearchSubcategoryActivity.class);
        intent.putExtra("EquipmentType", equipmentType);
        intent.putExtra("search_cvp_type_key", cvp.ordinal());
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected final void onSubcategorySelected(Family subcategory)
    {
        // equipmentType and searchCvpType are inherited fields that this class never sets itself.
        LubricantsVehicleSearchActivity.startSearchWithFilters(this, equipmentType, subcategory, searchCvpType);
    }
}
