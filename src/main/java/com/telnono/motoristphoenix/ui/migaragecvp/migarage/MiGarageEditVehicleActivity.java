/*
 * Shows one garage vehicle for editing. `start` launches it with the vehicle id, `onCreateBase`
 * binds the views and reads that id, and each `onStartBase` fetches the vehicle through
 * `VehicleService` and fills the screen via `bindVehicle`. A photo picked in
 * `MiGarageAddVehicleImageActivity` comes back through `onActivityResult` and is parked in the
 * picture view's tag, which both `bindVehicle` and the save handler copy into the vehicle. Save
 * checks the personalised name and sends the vehicle to `VehicleService.updateVehicle`, while
 * delete asks for confirmation first. Each finishes the screen with its own result code on
 * success, and `createLicensePlateView` builds the plate row and can be overridden by subclasses.
 */
package com.telnono.motoristphoenix.ui.migaragecvp.migarage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.cynovia.common.T;
import com.cynovia.common.business.robbins.VehicleService;
import com.cynovia.common.model.robbins.RobbinsVehicle;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.ui.customviews.PhoenixTypefaceUtils;
import com.cynovia.common.ui.customviews.PhoenixTypefaceUtils.PhoenixFont;
import com.cynovia.common.ui.migarage.MiGarageAddVehicleImageActivity;
import com.cynovia.common.util.AvatarUtils;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.core.callback.SingleResponseCallback;
import com.cynovia.mgcommon.ui.customview.MGEditText;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

public class MiGarageEditVehicleActivity extends BaseActionBarActivity implements View.OnClickListener {

    protected ViewGroup licensePlateContainer;
    protected PhoenixTextViewLoading saveButton;
    protected ImageView deleteButton;

    protected MGEditText personalVehicleNameEdit;
    protected ViewGroup editPhotoContainer;
    protected View loaderView;
    protected ViewGroup detailsContainer;
    protected MGTextView addPhotoView;

    protected PhoenixImageView vehiclePictureView;
    protected MGTextView vehicleNameView;
    protected MGTextView vehicleDetailsView;
    protected MGEditText licensePlateText;

    /**
     * Id read from the launching intent under "vehicle_id_key" and used for every fetch in
     * onStartBase.
     */
    protected String vehicleId;
    /**
     * Null until the fetch in onStartBase succeeds; bindVehicle, the save handler and the delete
     * handler all dereference it.
     */
    protected RobbinsVehicle vehicle;
    /**
     * Set to true once a photo result arrives in onActivityResult.
     */
    protected Boolean photoChanged = false;

    /**
     * Starts the editor for a result with request code 25; the id travels under the same key that
     * onCreateBase reads, so the two must change together.
     */
    public static void start(Activity parent, String vehicleId) {
        Intent intent = new Intent(parent, MiGarageEditVehicleActivity.class);
        intent.putExtra("vehicle_id_key", vehicleId);
        parent.startActivityForResult(intent, 25);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_edit_vehicle;
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        setTitle(T.migarageEditVehicle.titleEditVehicle);
        vehiclePictureView = (PhoenixImageView) findViewById(R.id.vehicle_picture);
        vehicleNameView = (MGTextView) findViewById(R.id.vehicle_name);
        vehicleDetailsView = (MGTextView) findViewById(R.id.vehicle_details);
        licensePlateContainer = (ViewGroup) findViewById(R.id.license_plate_container);
        saveButton = (PhoenixTextViewLoading) findViewById(R.id.save_button);

        deleteButton = (ImageView) findViewById(R.id.secondaryButton);

        personalVehicleNameEdit = (MGEditText) findViewById(R.id.personal_vehicle_name);

        editPhotoContainer = (ViewGroup) findViewById(R.id.edit_photo_container);
        loaderView = findViewById(R.id.loader_view);
        detailsContainer = (ViewGroup) findViewById(R.id.details_container);
        addPhotoView = (MGTextView) findViewById(R.id.add_photo);
        // getExtras() is dereferenced directly, so the activity must be launched with this extra,
        // as start and startDE do.
        vehicleId = (String) getIntent().getExtras().get("vehicle_id_key");

        personalVehicleNameEdit.setHint(T.migarageEditVehicle.vehicleNameHint);
        addPhotoView.setText(T.migarageEditVehicle.editPhotoButton);
        saveButton.setText(T.migarageEditVehicle.saveButton);
        saveButton.setOnClickListener(this);
        deleteButton.setImageResource(R.drawable.migaragecpv_bin_icon);

        // The delete button stays hidden until bindVehicle runs with a loaded vehicle, which the
        // delete handler needs.
        deleteButton.setVisibility(View.GONE);
        deleteButton.setOnClickListener(this);
    }

    @Override
    protected final void onStartBase() {
        super.onStartBase();
        // Runs on every start, so coming back from the photo picker fetches and rebinds the
        // vehicle again; the tag set in onActivityResult lets that rebind keep the picked photo.
        VehicleService.getRobbinsVehicle(vehicleId, new SingleResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                vehicle = (RobbinsVehicle) data;
                bindVehicle();
                // The fetched vehicle is also passed straight back to updateVehicle with no
                // callback, so nothing here reacts to that call's outcome.
                VehicleService.updateVehicle(vehicle, null);
            }

            @Override
            public void onFinish() {
                // Swaps the loader for the details container once the fetch callback finishes.
                detailsContainer.setVisibility(View.VISIBLE);
                loaderView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public final void navigateBack() {
        // Hides the soft keyboard for whichever view has focus before leaving.
        hideKeyboard(getCurrentFocus());
        super.navigateBack();
    }

    /**
     * Fills the screen from vehicle, so it must only run after the fetch has set it; the photo
     * click opens the image picker with the vehicle's manufacturer and model, and its result lands
     * in onActivityResult.
     */
    protected final void bindVehicle() {
        editPhotoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GAEvent.MigarageEditVehicleClickEditPhoto.send();
                MiGarageAddVehicleImageActivity.start(MiGarageEditVehicleActivity.this, vehicle.getVehicle().getManufacturer(), vehicle.getVehicle().getModel());
            }
        });

        // The picture view's tag holds the path of a newly picked local photo
        if (vehiclePictureView.getTag() != null) {
            vehicle.setLocalPicture((String) vehiclePictureView.getTag());
        }

        // Photo precedence is local picture path, then server image URL, then the placeholder
        // drawable; for example, a vehicle with only an image URL shows AvatarUtils.buildImageUrl
        // of that URL.
        if (!TextUtils.isEmpty(vehicle.getLocalPicture())) {
            AvatarUtils.loadImage(this, vehiclePictureView, vehicle.getLocalPicture(), null, R.drawable.dashboard_card_loading_beta, R.drawable.dashboard_card_loading_beta, null);
        } else {
            if (!TextUtils.isEmpty(vehicle.getImageUrl())) {
                String url = AvatarUtils.buildImageUrl(vehicle.getImageUrl());
                vehiclePictureView.setImageUrl(url);
            } else {
                vehiclePictureView.setImageResource(R.drawable.dashboard_card_loading_beta);
            }
        }

        editPhotoContainer.setVisibility(View.VISIBLE);

        vehicleNameView.setText(vehicle.getVehicle().getManufacturer());
        vehicleDetailsView.setText(vehicle.getVehicle().getDisplayNameLong());

        // Only fills the name when the field is empty, so text the user already typed survives a
        // rebind on the next start.
        if (personalVehicleNameEdit.getText().toString().isEmpty()) {
            personalVehicleNameEdit.setText(vehicle.getPersonalisedName());
        }

        // The plate row is shown only when the vehicle has a registration plate; the view from
        // createLicensePlateView is appended to the container each time this runs.
        if (!TextUtils.isEmpty(vehicle.getRegistrationPlate())) {
            licensePlateContainer.setVisibility(View.VISIBLE);
            licensePlateContainer.addView(createLicensePlateView());
        } else {
            licensePlateContainer.setVisibility(View.GONE);
        }

        deleteButton.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the generic plate row: a logo image taken from the configuration's VRN search
     * settings (null when the configuration or those settings are absent) and a text field showing
     * the plate; the subclass below swaps in its own layout.
     */
    protected View createLicensePlateView() {
        View view = getLayoutInflater().inflate(R.layout.layout_generic_license_plate, licensePlateContainer, false);

        PhoenixImageView licensePlateLogoView = (PhoenixImageView) view.findViewById(R.id.license_plate_logo);
        licensePlateLogoView.setImageUrl(ZalmevoConfig.getConfiguration() != null &&
                ZalmevoConfig.getConfiguration().getVrnSearch() != null ? ZalmevoConfig.getConfiguration().getVrnSearch().getLicensePlateImage() : null);

        licensePlateText = (MGEditText) view.findViewById(R.id.license_plate_text);
        // Neither focusable nor clickable, so the plate is displayed but cannot be edited on this
        // screen.
        licensePlateText.setFocusable(false);
        licensePlateText.setClickable(false);
        // Bold when a plate is present and Book otherwise; the watcher below applies the same rule
        // whenever the text changes.
        if (licensePlateText.getText().toString().isEmpty()) {
            if (!StringUtils.isEmpty(vehicle.getRegistrationPlate())) {
                licensePlateText.setText(vehicle.getRegistrationPlate());
                PhoenixTypefaceUtils.setFont(licensePlateText, PhoenixFont.Bold);
            } else {
                PhoenixTypefaceUtils.setFont(licensePlateText, PhoenixFont.Book);
            }
        }

        licensePlateText.setHintTextColor(getResources().getColor(R.color.transparent_black_40p));

        licensePlateText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text switches to Bold and empty text back to Book; the hint color is
                // set to the same value in both branches.
                if (s != null && !s.toString().isEmpty()) {
                    PhoenixTypefaceUtils.setFont(licensePlateText, PhoenixFont.Bold);
                    licensePlateText.setHintTextColor(getResources().getColor(R.color.transparent_black_40p));
                } else {
                    PhoenixTypefaceUtils.setFont(licensePlateText, PhoenixFont.Book);
                    licensePlateText.setHintTextColor(getResources().getColor(R.color.transparent_black_40p));
                }
            }
        });

        return view;
    }

    /**
     * Dispatches on the clicked view's id to save or delete, and both branches need vehicle
     * already loaded.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save_button) {
            GAEvent.MigarageEditVehicleClickSave.send();
            // The spinner starts before validation, so the early return for a long name has to
            // stop it again.
            saveButton.startLoadingAnimation();
            if (!TextUtils.isEmpty(personalVehicleNameEdit.getText())) {
                // Names of 100 characters or more are rejected with a dialog and nothing is sent;
                // for example, 99 characters pass and 100 fail.
                if (personalVehicleNameEdit.getText().length() >= 100) {
                    DialogUtils.showDialog(MiGarageEditVehicleActivity.this, new GenericDialogParam("", T.migarageEditVehicle.nameTooLong, T.generalAlerts.buttonOk, null, true), null);
                    saveButton.stopLoadingAnimation();
                    return;
                }

                vehicle.setPersonalisedName(personalVehicleNameEdit.getText().toString());
            } else {
                // An empty field clears the personalised name instead of keeping the old one.
                vehicle.setPersonalisedName(null);
            }

            // Copies the picked photo path into the vehicle before sending, the same step
            // bindVehicle performs.
            if (vehiclePictureView.getTag() != null) {
                vehicle.setLocalPicture((String) vehiclePictureView.getTag());
            }

            // On success the caller gets result code 51 with the id from getRobbinsId and the
            // screen closes; on failure a toast is shown and the screen stays open; onFinish stops
            // the spinner.
            VehicleService.updateVehicle(vehicle, new SingleResponseCallback(MiGarageEditVehicleActivity.this) {
                @Override
                public void onSuccess(Object data) {
                    Intent intent = new Intent();
                    intent.putExtra("vehicle_id_key", vehicle.getRobbinsId());
                    setResult(51, intent);
                    finish();
                }

                @Override
                public void onStart() {
                    saveButton.startLoadingAnimation();
                }

                @Override
                public void onFailure(WebServiceFailure error) {
                    Toast.makeText(getApplicationContext(), T.generalAlerts.textAlertUnknownError, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFinish() {
                    saveButton.stopLoadingAnimation();
                }
            });
        } else if (v.getId() == R.id.secondaryButton) {
            GAEvent.MigarageEditVehicleClickDeleteVehicle.send();
            // Delete needs confirmation, and only the positive button of this dialog calls
            // deleteVehicle.
            DialogUtils.showDialog(MiGarageEditVehicleActivity.this, new GenericDialogParam(T.migarageEditVehicle.deleteButton, T.migarageEditVehicle.deleteAlert, T.generalAlerts.buttonOk, T.generalAlerts.buttonCancel, true), new DialogListener() {
                @Override
                public void onPositive() {
                    // The delete button is unclickable while the request runs and clickable again
                    // in onFinish; success reports result code 50 with no data and closes the
                    // screen.
                    VehicleService.deleteVehicle(vehicle, new SingleResponseCallback(MiGarageEditVehicleActivity.this) {
                        @Override
                        public void onSuccess(Object data) {
                            GAEvent.MigarageEditVehicleVehicleDeleted.send();
                            setResult(50);
                            finish();
                        }

                        @Override
                        public void onStart() {
                            deleteButton.setClickable(false);
                        }

                        @Override
                        public void onFailure(WebServiceFailure error) {
                            Toast.makeText(getApplicationContext(), T.generalAlerts.textAlertUnknownError, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFinish() {
                            deleteButton.setClickable(true);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for the image request counts. The picked path is parked in the
        // picture view's tag, where bindVehicle and save pick it up.
        if (resultCode == Activity.RESULT_OK && requestCode == MiGarageAddVehicleImageActivity.IMAGE_ACQUISITION_REQUEST_CODE) {
            GAEvent.MigarageEditVehiclePhotoAdded.send();
            photoChanged = true;
            // Reading the extra dereferences data, so a successful image result is expected to
            // carry an intent.
            vehiclePictureView.setTag(data.getStringExtra("LocalPicturePathArg"));
        }
    }
}
