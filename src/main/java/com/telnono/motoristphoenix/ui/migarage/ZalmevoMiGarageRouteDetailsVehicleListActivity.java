/*
 * Provides a vehicle picker for route details that returns the chosen vehicle straight to the
 * caller, without the save step that its parent class runs first.
 */
package com.telnono.motoristphoenix.ui.migarage;

import android.app.Activity;
import android.content.Intent;

import com.telnono.motoristphoenix.model.shelldrive.ShelldriveVehicle;

public class ZalmevoMiGarageRouteDetailsVehicleListActivity extends ZalmevoMiGarageVehicleListActivity {

    public static void startForRouteDetails(Activity activity) {
        Intent intent = new Intent(activity, ZalmevoMiGarageRouteDetailsVehicleListActivity.class);
        // Request code 334 marks results from this route-details picker.
        activity.startActivityForResult(intent, 334);
    }

    @Override
    public final void returnSelectedVehicle(ShelldriveVehicle vehicle) {
        // Returns the vehicle under "selected_vehicle" at once with RESULT_OK, without calling
        // ShelldriveVehicleLoader.saveVehicle as the parent does.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("selected_vehicle", vehicle);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }
}
