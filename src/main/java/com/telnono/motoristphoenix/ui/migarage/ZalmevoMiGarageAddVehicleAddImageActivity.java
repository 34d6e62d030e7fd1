/*
 * Launches the add-image step of the add-vehicle flow for the Zalmevo app and reports the two
 * button choices to analytics. The three start helpers chain from the shortest to the full one,
 * which builds the intent and starts this screen for a result.
 */
package com.telnono.motoristphoenix.ui.migarage;

import android.app.Activity;
import android.content.Intent;

import com.cynovia.common.model.vehicle.Vehicle;
import com.cynovia.common.ui.migarage.MiGarageAddVehicleAddImageActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;

/**
 * Zalmevo add-image screen. It only adds launch helpers and sends one analytics event for each
 * button.
 */
public class ZalmevoMiGarageAddVehicleAddImageActivity extends MiGarageAddVehicleAddImageActivity {

    /**
     * Starts the screen with only the vehicle; no missing-model or plate extra is added.
     */
    public static void startAddImage(Activity activity, Vehicle vehicle) {
        startAddImage(activity, vehicle, null, null);
        
    }

    public static void startAddImage(Activity activity, Vehicle vehicle, Boolean missingModel, String licensePlate) {
        // Delegates with the missing-model flag and all make, model, year, fuel and engine fields
        // as null, so only the vehicle and, when given, the plate reach the intent.
        startAddImage(activity, vehicle, null, licensePlate, null, null, null, null, null);
        
    }

    /**
     * A null missingModel or licensePlate leaves that extra out, while the five descriptive extras
     * are always put, even when null.
     */
    public static void startAddImage(Activity activity, Vehicle vehicle, Boolean missingModel, String licensePlate, String make, String model, String year, String fuel_type, String engine_size) {
        Intent intent = new Intent(activity.getApplicationContext(), ZalmevoMiGarageAddVehicleAddImageActivity.class);
        intent.putExtra("Vehicle_key", vehicle);

        if (missingModel != null) {
            intent.putExtra("missing_model_key", missingModel);
        }
        
        if (licensePlate != null) {
            intent.putExtra("license_plate_key", licensePlate);
        }

        intent.putExtra("make_key", make);
        intent.putExtra("model_key", model);
        intent.putExtra("year_key", year);
        intent.putExtra("fuel_type_key", fuel_type);
        intent.putExtra("engine_size_key", engine_size);

        // Request code 21 is what the caller's onActivityResult sees when this screen returns.
        activity.startActivityForResult(intent, 21);
    }

    @Override
    protected final void onAddImageClicked() {
        // Override of the base add-photo hook; it only sends the add-photo analytics event.
        GAEvent.ShelldriveFindVehicleAddPhotoAdd.send();
    }

    @Override
    protected final void onSkipClicked() {
        // Override of the base skip hook; it only sends the skip analytics event.
        GAEvent.ShelldriveFindVehicleAddPhotoSkip.send();
    }
}
