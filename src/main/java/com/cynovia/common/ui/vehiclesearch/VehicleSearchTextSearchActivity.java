/*
 * Searches vehicles by name as the user types and hands the tapped vehicle to the subclass.
 * Nothing is loaded up front, because loadItems is empty. Each text change stores the trimmed
 * query on the adapter, and a search request is sent once the query has at least MIN_LENGTH
 * characters. Its results come back through listCallback().
 */
package com.cynovia.common.ui.vehiclesearch;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import com.cynovia.common.T;
import com.cynovia.common.business.vehiclesearch.VehicleSearchBusiness;
import com.cynovia.common.model.vehicle.Vehicle;
import com.cynovia.common.ui.vehiclesearch.adapter.VehicleModelAdapter;
import com.cynovia.common.ui.vehiclesearch.adapter.VehicleSearchAdapter;

/**
 * Finds vehicles by the name typed in the search field.
 */
public abstract class VehicleSearchTextSearchActivity extends VehicleSearchListActivity<Vehicle> {

    /** Shorter texts are not searched. */
    private static final int MIN_LENGTH = 2;

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        titleView.setText(T.migarageAddVehicle.titleMigarageAddVehicle);
        quickSearchField.setHint(T.migarageAddVehicleSearch.searchFieldHint);
        quickSearchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                // The query is stored on every change, even when it is too short to search.
                adapter.setSearchQuery(text);
                // For example, "a" is stored but not searched, while "au" starts a request. Every
                // further change of two or more characters sends a new request.
                if (text.length() >= MIN_LENGTH) {
                    VehicleSearchBusiness.searchVehicles(text, listCallback());
                }
            }
        });
    }

    @Override
    protected final VehicleSearchAdapter<Vehicle> createAdapter() {
        return new VehicleModelAdapter<>(this);
    }

    @Override
    protected final void loadItems() {
    }

    @Override
    protected final void onItemSelected(Vehicle vehicle) {
        onVehicleSelected(vehicle);
    }

    protected abstract void onVehicleSelected(Vehicle vehicle);
}
