/*
 * Lists the equipment types as the first search step: loadItems passes the loading states through
 * to listCallback via a wrapping callback, and on success also asks for each type's families,
 * recording per type id whether any came back. hasSubcategories reads that record, and a picked
 * type goes to the subclass through onEquipmentTypeSelected.
 */
package com.cynovia.common.ui.vehiclesearch;

import android.os.Bundle;
import android.view.View;

import com.cynovia.common.T;
import com.cynovia.common.business.vehiclesearch.VehicleSearchBusiness;
import com.cynovia.common.model.vehiclesearch.Family;
import com.cynovia.common.model.vehiclesearch.FamilyGroup;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The first step of adding a vehicle: the kind of vehicle (car, van, motorcycle, ...). The
 * families of each kind are read along, so a kind with families can open their choice.
 */
public abstract class VehicleSearchEquipmentTypeActivity extends VehicleSearchListActivity<FamilyGroup> {

    /**
     * Gets one entry per answered family request, after the list is already shown.
     */
    private final Map<String, Boolean> subcategories = new HashMap<>();

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        titleView.setText(T.migarageAddVehicle.titleMigarageAddVehicle);
        quickSearchField.setVisibility(View.GONE);
    }

    @Override
    protected final void loadItems() {
        final WebServiceCallback<List<FamilyGroup>> callback = listCallback();
        // Start, failure and finish are forwarded unchanged, so the loader and the error dialog
        // behave as for any list.
        VehicleSearchBusiness.getEquipmentTypes(new WebServiceCallback<List<FamilyGroup>>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(List<FamilyGroup> groups) {
                callback.onSuccess(groups);
                // One request per group; answers arrive independently, and a failed request adds
                // no entry.
                for (final FamilyGroup group : groups) {
                    VehicleSearchBusiness.getSubcategories(group, new WebServiceCallback<List<Family>>() {
                        @Override
                        public void onSuccess(List<Family> families) {
                            subcategories.put(group.getId(), !families.isEmpty());
                        }
                    });
                }
            }

            @Override
            public void onFailure(WebServiceFailure failure) {
                callback.onFailure(failure);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }

    /** Whether the kind of vehicle has families to choose from. */
    protected final boolean hasSubcategories(String equipmentTypeId) {
        // False for a type whose family request has not answered, failed or returned no families,
        // since a missing key gives null.
        return Boolean.TRUE.equals(subcategories.get(equipmentTypeId));
    }

    @Override
    protected final void onItemSelected(FamilyGroup equipmentType) {
        onEquipmentTypeSelected(equipmentType);
    }

    protected abstract void onEquipmentTypeSelected(FamilyGroup equipmentType);
}
