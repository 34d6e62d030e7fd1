/*
 * Text-search screen for vehicles that returns a picked vehicle straight to its caller through the
 * base class's returnVehicle.
 */
package com.telnono.motoristphoenix.ui.migaragecvp.vehiclesearch;

import android.app.Activity;
import android.content.Intent;

import com.cynovia.common.model.vehicle.Vehicle;
import com.cynovia.common.ui.common.SearchCvpType;
import com.cynovia.common.ui.vehiclesearch.VehicleSearchTextSearchActivity;

public class LubricantsVehicleSearchTextSearchActivity extends VehicleSearchTextSearchActivity
{
    /**
     * Starts the screen with request code 777. The search type goes in as its ordinal, under the
     * same key the subcategory screen uses.
     */
    public static void start(Activity activity, SearchCvpType cvp)
    {
        Intent intent = new Intent(activity, LubricantsVehicleSearchTextSearchActivity.class);
        intent.putExtra("search_cvp_type_key", cvp.ordinal());
        activity.startActivityForResult(intent, 777);
    }

    @Override
    protected final void onVehicleSelected(Vehicle vehicle)
    {
        returnVehicle(vehicle);
    }
}
