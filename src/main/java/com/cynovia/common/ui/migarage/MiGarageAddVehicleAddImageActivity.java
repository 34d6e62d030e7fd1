/*
 * Handles the add-an-image step of adding a vehicle: the user either picks an image or skips, and
 * either way the vehicle is saved to the backend. Add image runs a subclass hook and opens
 * MiGarageAddVehicleImageActivity for a result, and the returned file path is stored before
 * saving. Skip runs its hook and saves with no path. The skip button doubles as the loading
 * indicator while saving.
 */
package com.cynovia.common.ui.migarage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.cynovia.common.business.robbins.VehicleService;
import com.cynovia.common.model.robbins.RobbinsVehicle;
import com.cynovia.common.model.vehicle.Vehicle;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.mgcommon.core.callback.SingleResponseCallback;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

public abstract class MiGarageAddVehicleAddImageActivity extends BaseActionBarActivity implements View.OnClickListener {

    protected PhoenixTextViewLoading addImageButton, skipButton;
    protected MGTextView addImageText;

    private Vehicle vehicle;
    /**
     * Read with a default of false, so an intent without this extra counts as not missing a model.
     */
    private Boolean missingModel;
    /**
     * localPicturePath stays null until an image result arrives, so a skipped save sends no
     * picture path.
     */
    private String licensePlate, make, model, year, fuelType, engineSize, localPicturePath;

    protected abstract void onAddImageClicked();

    protected abstract void onSkipClicked();

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_migarage_add_vehicle_add_image;
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        addImageButton = (PhoenixTextViewLoading) findViewById(R.id.add_image_button);
        skipButton = (PhoenixTextViewLoading) findViewById(R.id.skip_i_will_do_this_later);
        addImageText = (MGTextView) findViewById(R.id.add_an_image_text);

        addImageButton.setText(com.cynovia.common.T.migarageAddVehiclePhoto.addImageButton);
        skipButton.setText(com.cynovia.common.T.migarageAddVehiclePhoto.skipButton);
        addImageText.setText(com.cynovia.common.T.migarageAddVehiclePhoto.instructionText);

        // Callers must pass extras that hold a Vehicle under this key, because vehicle is used
        // without a null check for the make and model fallbacks below and when add image is
        // tapped.
        vehicle = (Vehicle) this.getIntent().getExtras().get("Vehicle_key");
        missingModel = getIntent().getBooleanExtra("missing_model_key", false);
        licensePlate = getIntent().getStringExtra("license_plate_key");
        fuelType = getIntent().getStringExtra("fuel_type_key");
        engineSize = getIntent().getStringExtra("engine_size_key");
        year = getIntent().getStringExtra("year_key");

        make = getIntent().getStringExtra("make_key");

        // An absent extra falls back to the vehicle's own value, and model below follows the same
        // rule with getFamilyOriginal.
        if (make == null) { // Not in the migarage
            make = vehicle.getFamilyOriginalGroup();
        }

        model = getIntent().getStringExtra("model_key");

        if (model == null) { // Not in the migarage
            model = vehicle.getFamilyOriginal();
        }

        setTitle(com.cynovia.common.T.migarageAddVehicle.titleMigarageAddVehicle);

        // The hook runs first. The picker then opens with the vehicle's original manufacturer and
        // model, which it passes to its web search page, and the chosen path comes back through
        // onActivityResult.
        addImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddImageClicked();
                MiGarageAddVehicleImageActivity.start(
                        MiGarageAddVehicleAddImageActivity.this,
                        vehicle.getManufacturerOriginal(),
                        vehicle.getModelOriginal());
            }
        });
        skipButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.skip_i_will_do_this_later) {
            onSkipClicked();

            // Add image is made unclickable so the picker cannot open while the save runs. The
            // callback's onFinish makes it clickable again.
            addImageButton.setClickable(false);
            saveVehicle(vehicle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled picker returns a result other than RESULT_OK and
        // leaves this screen unchanged, and other request codes are not image results.
        if (resultCode == RESULT_OK && requestCode == MiGarageAddVehicleImageActivity.IMAGE_ACQUISITION_REQUEST_CODE) {
            localPicturePath = data.getStringExtra(MiGarageAddVehicleImageActivity.LOCAL_PICTURE_PATH_KEY);

            addImageButton.setClickable(false);

            skipButton.startLoadingAnimation();
            saveVehicle(vehicle);
        }
    }

    private void saveVehicle(Vehicle vehicle) {
        // Make and model set next are the intent values or the vehicle fallbacks chosen in
        // onCreateBase.
        RobbinsVehicle robbinsVehicle = new RobbinsVehicle(vehicle, localPicturePath, missingModel, licensePlate);
        robbinsVehicle.setFamilyGroup(make);
        robbinsVehicle.setFamily(model);
        robbinsVehicle.setYear(year);
        robbinsVehicle.setFuelType(fuelType);
        robbinsVehicle.setEngineSize(engineSize);

        skipButton.startLoadingAnimation();

        // When offline, nothing is sent: the animation stops and a no-internet dialog is shown
        // instead.
        if (NetworkUtils.isNetworkAvailable()) {
            VehicleService.addVehicle(robbinsVehicle, new SingleResponseCallback() {
                @Override
                public final void onSuccess(Object result) {
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public final void onFailure(WebServiceFailure error) {
                    // On failure a short error toast is shown and the screen stays open.
                    Toast.makeText(getApplicationContext(), com.cynovia.common.T.generalAlerts.textAlertUnknownError, Toast.LENGTH_SHORT).show();
                    skipButton.stopLoadingAnimation();
                }

                @Override
                public final void onFinish() {
                    skipButton.stopLoadingAnimation();
                    addImageButton.setClickable(true);
                }
            });
        } else {
            skipButton.stopLoadingAnimation();
            DialogUtils.showDialog(this, new GenericDialogParam(com.cynovia.common.T.generalAlerts.alertNoInternet,
                            com.cynovia.common.T.generalAlerts.textAlertUnknownError, com.cynovia.common.T.generalAlerts.buttonOk, null,
                            true), new DialogListener()
            );
        }
    }
}
