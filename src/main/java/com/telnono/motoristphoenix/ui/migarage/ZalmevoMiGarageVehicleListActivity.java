/*
 * Provides the Zalmevo garage vehicle list, connecting the shared list screen to
 * ShelldriveVehicleLoader. Clicks on a vehicle wrap it as a ShelldriveVehicle, save it, and then
 * return it as the activity result. Removals and loaded lists are passed on to the loader. The
 * back button cancels when the screen was started for a result.
 */
package com.telnono.motoristphoenix.ui.migarage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;

import com.telnono.motoristphoenix.business.challenge.ShelldriveVehicleLoader;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveVehicle;
import com.telnono.motoristphoenix.ui.vehiclesearch.ZalmevoVehicleSearchEquipmentTypeActivity;
import com.cynovia.common.model.robbins.RobbinsVehicle;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.common.SearchCvpType;
import com.cynovia.common.ui.migarage.MiGarageVehicleListActivity;
import com.cynovia.mgcommon.webservice.listener.ResponseListener;

import java.util.List;

public class ZalmevoMiGarageVehicleListActivity extends MiGarageVehicleListActivity {

    /**
     * Defaults every flag to FALSE through the longer overloads.
     */
    public static void start(Context ctx) {
        start(ctx, Boolean.FALSE);
    }

    public static void start(Context ctx, Boolean profileCompletion) {
        start(ctx, profileCompletion, Boolean.FALSE, Boolean.FALSE);
    }

    public static void start(Context ctx, Boolean profileCompletion, Boolean showAddedDialog, Boolean openSelectVehicleTypeScreen) {
        Intent intent = new Intent(ctx, ZalmevoMiGarageVehicleListActivity.class);
        intent.putExtra("PROFILE_COMPLETION", profileCompletion);
        intent.putExtra("SHOW_ADDED_DIALOG", showAddedDialog);
        intent.putExtra("OPEN_SELECT_VEHICLE_TYPE_SCREEN", openSelectVehicleTypeScreen);
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance of this list
        // instead of stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ctx.startActivity(intent);
    }

    public static void startForResult(Activity activity) {
        Intent intent = new Intent(activity, ZalmevoMiGarageVehicleListActivity.class);
        // Request code 333 marks results from the standard picker.
        activity.startActivityForResult(intent, 333);
    }


    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onClickAddVehicle(View v) {
        // Opens the equipment-type search for the shelldrive flow instead of the base add-vehicle
        // action.
        ZalmevoVehicleSearchEquipmentTypeActivity.launch(this, SearchCvpType.shelldrive);
    }

    /**
     * Left empty, so deep-linked vehicles are not opened from this list.
     */
    @Override
    protected final void openDeepLinkedVehicle(RobbinsVehicle vehicle, DeepLinking deepLinking) {
    }

    @Override
    public final void onVehicleClicked(RobbinsVehicle vehicle) {
        // Wraps the garage vehicle as a ShelldriveVehicle and hands it to returnSelectedVehicle,
        // which subclasses may override.
        ShelldriveVehicle shellDriveVehicle = new ShelldriveVehicle(vehicle);

        returnSelectedVehicle(shellDriveVehicle);

    }

    /**
     * Left empty, so nothing happens here once data has loaded.
     */
    @Override
    protected final void onDataLoaded() {
    }

    /**
     * Saves the vehicle first and only sets RESULT_OK with "selected_vehicle" and finishes when
     * the save's response arrives; if no response comes, the screen stays open.
     */
    public void returnSelectedVehicle(final ShelldriveVehicle vehicle) {
        ShelldriveVehicleLoader.saveVehicle(vehicle, new ResponseListener() {
            @Override
            public final void onResponse(Object o) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("selected_vehicle", vehicle);
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // getCallingActivity is non-null only when the screen was started for a result; then the
        // caller gets RESULT_CANCELED, and otherwise the base back behaviour applies.
        if (getCallingActivity() != null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected final void onVehicleRemoved(RobbinsVehicle robbinsVehicle) {
        // Deletes the removed vehicle from ShelldriveVehicleLoader with no listener, so the
        // outcome is not observed here.
        ShelldriveVehicleLoader.deleteVehicle(robbinsVehicle,null);
    }

    @Override
    protected final void showVehicles(List<RobbinsVehicle> data) {
        // Overrides the base display step to sync the loaded list into ShelldriveVehicleLoader
        // with no listener; the super method is not called.
        ShelldriveVehicleLoader.syncVehicles(data,null);
    }
}
