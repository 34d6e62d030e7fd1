/*
 * Shows the signed-in user's vehicles and handles adding, photographing, deep-linking to and
 * deleting them, leaving screen-specific steps to subclasses through five abstract hooks.
 * onCreateBase wires the views, the adapter and the click handlers. onResumeBase then runs on
 * every resume: it shows the loading panel, asks VehicleService for vehicles, and one callback
 * switches between list, empty and loading panels. Each vehicle's reminder list is filtered before
 * the adapter sees it. The adapter's current list decides between a full fetch and a refresh, and
 * the fetchingFromServer flag links that choice to the callback.
 */
package com.cynovia.common.ui.migarage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.business.robbins.ReminderHelper;
import com.cynovia.common.business.robbins.VehicleService;
import com.cynovia.common.model.robbins.RobbinsVehicle;
import com.cynovia.common.model.urbanairship.DeepLinkType;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.migarage.adapter.VehicleListAdapter;
import com.cynovia.common.ui.migarage.adapter.VehicleViewHolder;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.core.callback.SingleResponseCallback;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

public abstract class MiGarageVehicleListActivity extends BaseActionBarActivity implements View.OnClickListener, VehicleListAdapter.VehicleActionListener {

    /**
     * The adapter calls this with the chosen make and model, and the activity then starts the
     * add-vehicle-image screen for them.
     */
    public interface OnMakeModelSelectedListener {
        void onMakeModelSelected(String make, String model);
    }

    protected RecyclerView vehicleList;
    protected ViewGroup noCarsContainer;
    protected MGTextView welcomeTextView;
    protected MGTextView infoTextView;
    protected ViewGroup loadingContainer;

    VehicleListAdapter vehicleAdapter;
    /**
     * Reset to false on each resume and set to true only when the adapter was empty and a full
     * fetch is started. While it is true, an empty result does not switch to the empty-state
     * panel.
     */
    Boolean fetchingFromServer;
    /**
     * Read from the launching intent, default false, and kept for subclasses.
     */
    protected Boolean showAddedDialog;

    private Boolean profileCompletion;
    /**
     * When true, onCreateBase runs the add-vehicle action straight away and then finishes this
     * screen, so the list is never shown.
     */
    protected Boolean openSelectVehicleType;

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_migarage_car_list;
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        vehicleList = (RecyclerView) findViewById(R.id.migarage_car_list);
        noCarsContainer = (ViewGroup) findViewById(R.id.migarage_no_cars_container);
        welcomeTextView = (MGTextView) findViewById(R.id.welcome_text_view);
        infoTextView = (MGTextView) findViewById(R.id.info_text_view);
        loadingContainer = (ViewGroup) findViewById(R.id.migarage_loading_container);
        View addVehicleButton = findViewById(R.id.add_vehicle_button);
        View secondaryButton = findViewById(R.id.secondaryButton);

        profileCompletion = getIntent().getBooleanExtra("PROFILE_COMPLETION", false);
        showAddedDialog = getIntent().getBooleanExtra("SHOW_ADDED_DIALOG", false);
        openSelectVehicleType = getIntent().getBooleanExtra("OPEN_SELECT_VEHICLE_TYPE_SCREEN", false);

        setTitle(T.migarageOverview.titleMigarage);

        titleView.setAllCaps(false);
        this.secondaryButton.setImageResource(R.drawable.icon_add_beta);
        this.secondaryButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.secondaryButton.setVisibility(View.VISIBLE);

        // Passes this activity twice, as context and as the VehicleActionListener that receives
        // delete and touch-intercept requests from rows.
        vehicleAdapter = new VehicleListAdapter(this, this, new OnMakeModelSelectedListener() {
            @Override
            public void onMakeModelSelected(String make, String model) {
                MiGarageAddVehicleImageActivity.start(MiGarageVehicleListActivity.this, make, model);
            }
        });
        vehicleList.setAdapter(vehicleAdapter);

        vehicleList.setLayoutManager(new LinearLayoutManager(this));

        addVehicleButton.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);

        if (openSelectVehicleType) {
            // Subclasses' onClickAddVehicle must accept a null view, because it is called here and
            // not from a click.
            onClickAddVehicle(null);
            finish();
        }
    }

    @Override
    public final void navigateBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // When the inherited backPressEnabled is false, back presses are ignored, and so is
        // navigateBack because it routes here.
        if (backPressEnabled) super.onBackPressed();
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();

        // Every resume starts from the loading panel, so an old list or empty state is not shown
        // while the request runs.
        loadingContainer.setVisibility(View.VISIBLE);
        noCarsContainer.setVisibility(View.GONE);
        vehicleList.setVisibility(View.GONE);
        fetchingFromServer = false;

        SingleResponseCallback<List<RobbinsVehicle>> responseCallback = new SingleResponseCallback<List<RobbinsVehicle>>(this) {
            // Holds the most recent list passed to onSuccess. A later failure can then redisplay
            // that list rather than the empty state.
            List<RobbinsVehicle> lastVehicles;

            @Override
            public void onSuccess(List<RobbinsVehicle> vehicles) {
                lastVehicles = vehicles;

                if (vehicles != null) {
                    for (RobbinsVehicle vehicle : vehicles) {
                        vehicle.setReminderList(ReminderHelper.filterReminders(vehicle.getReminderList()));
                    }
                }

                // A null list counts the same as an empty one.
                if (vehicles != null && !vehicles.isEmpty()) {
                    noCarsContainer.setVisibility(View.GONE);
                    vehicleList.setVisibility(View.VISIBLE);
                    loadingContainer.setVisibility(View.GONE);
                    vehicleAdapter.setVehicles(vehicles);

                    DeepLinking linking = getDeepLinking();
                    if (linking != null && linking.getType() == DeepLinkType.VehicleDetails) {
                        RobbinsVehicle deepLinkedVehicle = null;
                        // Searches the adapter's list for the vehicle whose robbins id equals the
                        // deep link parameter. If none matches, nothing is opened and the deep
                        // link is left in place.
                        for (RobbinsVehicle vehicle : vehicleAdapter.getVehicles()) {
                            if (vehicle.getRobbinsId() != null && vehicle.getRobbinsId().equals(linking.getParameter())) {
                                deepLinkedVehicle = vehicle;
                                break;
                            }
                        }
                        if (deepLinkedVehicle != null) {
                            openDeepLinkedVehicle(deepLinkedVehicle, linking);
                            clearDeepLinkExtra();
                        }
                    }
                } else if (!fetchingFromServer) {
                    // The empty state is skipped for the first result of a load that started without vehicles
                    subTitleView.setVisibility(View.VISIBLE);
                    subTitleView.setText(T.migarageLogin.actionbarSubtitle);
                    welcomeTextView.setText(StringUtils.format(
                            T.migarageOverview.welcomeText,
                            AppSettings.getRobbinsAccount() != null ? AppSettings.getRobbinsAccount().getFirstName() : ""));
                    infoTextView.setText(T.migarageOverview.additemText);

                    noCarsContainer.setVisibility(View.VISIBLE);
                    vehicleList.setVisibility(View.GONE);
                    loadingContainer.setVisibility(View.GONE);
                }

                // Cleared after the first result, so a later empty result on the same callback
                // does show the empty state.
                fetchingFromServer = false;
                // Subclasses get every successful result, including null or empty lists, but
                // nothing on failure.
                showVehicles(vehicles);
            }

            @Override
            public void onFailure(WebServiceFailure error) {
                // Without an earlier successful non-empty result, a failure falls through to the
                // same empty state that an empty list produces.
                if (lastVehicles != null && !lastVehicles.isEmpty()) {
                    noCarsContainer.setVisibility(View.GONE);
                    vehicleList.setVisibility(View.VISIBLE);
                    loadingContainer.setVisibility(View.GONE);
                    vehicleAdapter.setVehicles(lastVehicles);

                    DeepLinking linking = getDeepLinking();
                    if (linking != null && linking.getType() == DeepLinkType.VehicleDetails) {
                        RobbinsVehicle deepLinkedVehicle = null;
                        for (RobbinsVehicle vehicle : vehicleAdapter.getVehicles()) {
                            if (vehicle.getRobbinsId() != null && vehicle.getRobbinsId().equals(linking.getParameter())) {
                                deepLinkedVehicle = vehicle;
                                break;
                            }
                        }
                        if (deepLinkedVehicle != null) {
                            openDeepLinkedVehicle(deepLinkedVehicle, linking);
                            clearDeepLinkExtra();
                        }
                    }
                } else {
                    subTitleView.setVisibility(View.VISIBLE);
                    subTitleView.setText(T.migarageLogin.actionbarSubtitle);
                    welcomeTextView.setText(StringUtils.format(
                            T.migarageOverview.welcomeText,
                            AppSettings.getRobbinsAccount() != null ? AppSettings.getRobbinsAccount().getFirstName() : ""));
                    infoTextView.setText(T.migarageOverview.additemText);

                    noCarsContainer.setVisibility(View.VISIBLE);
                    vehicleList.setVisibility(View.GONE);
                    loadingContainer.setVisibility(View.GONE);
                }
            }
        };

        // An empty or unset adapter list triggers fetchVehicles, with the flag raised. A populated
        // one triggers refreshVehicles. Example: the first resume after creation fetches, and
        // returning from a detail screen with three vehicles listed refreshes.
        if (vehicleAdapter.getVehicles() == null || vehicleAdapter.getVehicles().size() == 0) {
            fetchingFromServer = true;
            VehicleService.fetchVehicles(null, responseCallback);
        } else {
            VehicleService.refreshVehicles(null, responseCallback);
        }

        // Runs right after the request is issued. It does not wait for the callback.
        onDataLoaded();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The in-layout add button and the action-bar button both lead to the same add-vehicle
            // action.
            case R.id.add_vehicle_button:
            case R.id.secondaryButton:
                onClickAddVehicle(v);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == MiGarageAddVehicleImageActivity.IMAGE_ACQUISITION_REQUEST_CODE) {
                String localPicturePath = data.getStringExtra("LocalPicturePathArg");
                // The picture applies to whichever vehicle the adapter marks as selected. With no
                // selection, the path is dropped.
                RobbinsVehicle selectedVehicle = vehicleAdapter.getSelectedVehicle();
                if (selectedVehicle != null) {
                    selectedVehicle.setLocalPicture(localPicturePath);
                    vehicleAdapter.notifyDataSetChanged();
                }

                final RobbinsVehicle vehicleToUpdate = vehicleAdapter.getSelectedVehicle();
                if (vehicleToUpdate != null) {
                    // The vehicle is saved through VehicleService first, then sent with
                    // updateVehicle. On success the whole list is fetched again and filtered,
                    // replacing the adapter contents.
                    VehicleService.saveVehicle(vehicleToUpdate);
                    VehicleService.updateVehicle(vehicleToUpdate, new SingleResponseCallback(this) {
                        @Override
                        public void onSuccess(Object o) {
                            VehicleService.fetchVehicles((Integer) null, new SingleResponseCallback<List<RobbinsVehicle>>() {
                                @Override
                                public void onSuccess(List<RobbinsVehicle> vehicles) {
                                    if (vehicles != null) {
                                        for (RobbinsVehicle vehicle : vehicles) {
                                            vehicle.setReminderList(ReminderHelper.filterReminders(vehicle.getReminderList()));
                                        }
                                    }
                                    vehicleAdapter.setVehicles(vehicles);
                                }
                            });
                        }

                        @Override
                        public void onFailure(WebServiceFailure error) {
                            Toast.makeText(getApplicationContext(), T.generalAlerts.textAlertUnknownError, Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            } else if (requestCode == 20) {
                GenericDialogParam genericDialogParam = new GenericDialogParam(T.migarageOverview.dialogTitle,
                        T.migarageOverview.dialogText,
                        T.generalAlerts.buttonOk, null, true);
                DialogUtils.showDialog(this, genericDialogParam, null);
            } else {
                // Any other request code that returns RESULT_OK is reported as an unknown error.
                Toast.makeText(getApplicationContext(), T.generalAlerts.textAlertUnknownError, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onVehicleDeleteRequested(final RobbinsVehicle vehicle, final VehicleViewHolder viewHolder) {
        GenericDialogParam genericDialogParam = new GenericDialogParam(T.migarageEditVehicle.deleteButton,
                T.migarageEditVehicle.deleteAlert,
                T.generalAlerts.buttonOk,
                T.generalAlerts.buttonCancel,
                true);

        DialogListener dialogListener = new DialogListener() {
            @Override
            public void onPositiveButtonClicked() {
                // The row is removed before the server call so the list updates at once. A failed
                // delete puts the vehicle back through restoreVehicle.
                viewHolder.removeVehicle(vehicle);
                VehicleService.deleteVehicle(vehicle, new SingleResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        onVehicleRemoved(vehicle);
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(WebServiceFailure error) {
                        vehicleAdapter.restoreVehicle(vehicle);
                        Toast.makeText(MiGarageVehicleListActivity.this, T.generalAlerts.textAlertUnknownError, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
            }

            @Override
            public void onNegativeButtonClicked() {
                // Cancelling the dialog lets the row undo its pending delete.
                viewHolder.cancelDelete();
            }
        };

        DialogUtils.showDialog(this, genericDialogParam, dialogListener);
    }

    @Override
    public final void disallowParentIntercept() {
        // Tells the list and its ancestors not to intercept touches, so a gesture begun inside a
        // row is not taken over by scrolling.
        vehicleList.requestDisallowInterceptTouchEvent(true);
    }

    /**
     * Called when a loaded or remembered list holds the vehicle that a VehicleDetails deep link
     * names.
     */
    protected abstract void openDeepLinkedVehicle(RobbinsVehicle vehicle, DeepLinking linking);

    protected abstract void showVehicles(List<RobbinsVehicle> vehicles);

    /**
     * Called only after the server confirms the delete, and after the row was already removed.
     */
    protected abstract void onVehicleRemoved(RobbinsVehicle vehicle);

    protected abstract void onDataLoaded();

    /**
     * Called with the clicked view from either add button, or with null from onCreateBase.
     */
    public abstract void onClickAddVehicle(View v);
}
