/*
 * Lists the families of the FamilyGroup passed in the intent under "EquipmentType" and hands the
 * tapped family to the subclass. The group names the screen, and it is also the argument of the
 * family request in loadItems.
 */
package com.cynovia.common.ui.vehiclesearch;

import android.os.Bundle;
import android.view.View;

import com.cynovia.common.business.vehiclesearch.VehicleSearchBusiness;
import com.cynovia.common.model.vehiclesearch.Family;
import com.cynovia.common.model.vehiclesearch.FamilyGroup;

/**
 * The families of the kind of vehicle from the intent ("EquipmentType").
 */
public abstract class VehicleSearchSubcategoryActivity extends VehicleSearchListActivity<Family> {

    protected FamilyGroup equipmentType;

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        // The group is read before super.onCreateBase, so it is already set if the base class
        // calls loadItems during setup. The extra must be present and must be a FamilyGroup, or
        // this line throws.
        equipmentType = (FamilyGroup) getIntent().getExtras().get("EquipmentType");
        super.onCreateBase(savedInstanceState);
        titleView.setText(equipmentType.getName());
        quickSearchField.setVisibility(View.GONE);
    }

    @Override
    protected final void loadItems() {
        // Results go to listCallback().
        VehicleSearchBusiness.getSubcategories(equipmentType, listCallback());
    }

    @Override
    protected final void onItemSelected(Family family) {
        onSubcategorySelected(family);
    }

    protected abstract void onSubcategorySelected(Family family);
}
