/*
 * Looks up a single vehicle by the registration number typed into the search field. The keyboard's
 * search action trims the text and sends it to VehicleSearchBusiness, and the loader icon shows
 * from onStart to onFinish. A found vehicle goes to the subclass through onVehicleSelected; a null
 * result or a failure shows a toast instead. loadItems does nothing, so the list stays empty until
 * confirmVehicle puts one vehicle into it, and tapping that row calls openAddVehicle.
 */
package com.cynovia.common.ui.vehiclesearch;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.cynovia.common.T;
import com.cynovia.common.business.vehiclesearch.VehicleSearchBusiness;
import com.cynovia.common.model.vehicle.Vehicle;
import com.cynovia.common.ui.vehiclesearch.adapter.VehicleModelAdapter;
import com.cynovia.common.ui.vehiclesearch.adapter.VehicleSearchAdapter;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

import java.util.Collections;

/**
 * Finds the vehicle registered under the number plate typed in; the found vehicle is listed and
 * tapping it adds it.
 */
public abstract class VehicleSearchRegistrationNumberActivity extends VehicleSearchListActivity<Vehicle> {

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        titleView.setText(T.migarageAddVehicle.searchVrn);
        quickSearchField.setHint(T.migarageAddVehicle.searchVrn);
        quickSearchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        quickSearchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter key sends a down and then an up event, and only the down one
                // searches, so one press makes one request. Keyboard actions that come without an
                // event always search.
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    performSearch();
                }
                // Returning true consumes every editor action, including ones that did not search.
                return true;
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

    public String getRegistrationNumber() {
        // Surrounding spaces are dropped, so " AB12 CD " is sent as "AB12 CD".
        return quickSearchField.getText().toString().trim();
    }

    protected void performSearch() {
        hideKeyboard(quickSearchField);
        VehicleSearchBusiness.getVehicleByRegistrationNumber(getRegistrationNumber(), new WebServiceCallback<Vehicle>() {
            @Override
            public void onStart() {
                loaderIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Vehicle vehicle) {
                // A successful call that returns no vehicle is reported as no results, not as an
                // error.
                if (vehicle != null) {
                    onVehicleSelected(vehicle);
                } else {
                    Toast.makeText(getApplicationContext(), T.migarageAddVehicleSearch.noResultsText, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(WebServiceFailure failure) {
                Toast.makeText(getApplicationContext(), T.generalAlerts.textAlertUnknownError, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinish() {
                loaderIcon.setVisibility(View.GONE);
            }
        });
    }

    /** Lists the found vehicle for the user to confirm by tapping it. */
    protected final void confirmVehicle(Vehicle vehicle) {
        // This replaces whatever the list held with exactly this one vehicle.
        // Collections.singletonList is immutable, so the adapter's list must not be added to or
        // removed from in place afterwards.
        adapter.setItems(Collections.singletonList(vehicle));
    }

    @Override
    protected final void onItemSelected(Vehicle vehicle) {
        openAddVehicle(vehicle);
    }

    protected abstract void onVehicleSelected(Vehicle vehicle);

    protected abstract void openAddVehicle(Vehicle vehicle);
}
