/*
 * Lists the vehicles from earlier searches and hands the one the user taps to the subclass. The
 * list is fetched once through loadItems and shown with VehicleModelAdapter, so each row reads as
 * a name with its display year.
 */
package com.cynovia.common.ui.vehiclesearch;

import android.os.Bundle;
import android.view.View;

import com.cynovia.common.T;
import com.cynovia.common.business.vehiclesearch.VehicleSearchBusiness;
import com.cynovia.common.model.vehicle.Vehicle;
import com.cynovia.common.ui.vehiclesearch.adapter.VehicleModelAdapter;
import com.cynovia.common.ui.vehiclesearch.adapter.VehicleSearchAdapter;

/**
 * The vehicles the user picked in earlier searches, the latest first.
 */
public abstract class VehicleSearchRecentSearchesActivity extends VehicleSearchListActivity<Vehicle> {

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        titleView.setText(T.lubematchSearch.searchRecentText);
        // The recent list comes back whole from loadItems, so there is nothing to type and the
        // search field is hidden.
        quickSearchField.setVisibility(View.GONE);
    }

    @Override
    protected final VehicleSearchAdapter<Vehicle> createAdapter() {
        return new VehicleModelAdapter<>(this);
    }

    @Override
    protected final void loadItems() {
        VehicleSearchBusiness.getRecentSearches(listCallback());
    }

    @Override
    protected final void onItemSelected(Vehicle vehicle) {
        // The subclass decides what a picked vehicle leads to.
        onVehicleSelected(vehicle);
    }

    protected abstract void onVehicleSelected(Vehicle vehicle);
}
