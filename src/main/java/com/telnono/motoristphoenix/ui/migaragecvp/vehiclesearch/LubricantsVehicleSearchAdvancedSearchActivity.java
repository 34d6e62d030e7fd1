/*
 * Lubricants version of the advanced vehicle search. Static starters open it from filter choices
 * or from a Robbins vehicle, the latter optionally after a confirm dialog, and both use request
 * code 5. The find-match button fetches the full vehicle by id, saves it and opens lube
 * recommendations, and other clicks go to the base class. The make and model choosers, adding a
 * vehicle, applying a selection and discarding it as a missing model each go to a lubricants
 * screen. Each carries the family group, family, Robbins id and CVP type.
 */
package com.telnono.motoristphoenix.ui.migaragecvp.vehiclesearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.telnono.motoristphoenix.ui.migaragecvp.lubematch.LubeRecommendationsActivity;
import com.telnono.motoristphoenix.ui.migaragecvp.migarage.LubricantsMiGarageAddVehicleAddImageActivity;
import com.cynovia.common.business.vehiclesearch.VehicleSearchBusiness;
import com.cynovia.common.model.robbins.RobbinsVehicle;
import com.cynovia.common.model.vehicle.Vehicle;
import com.cynovia.common.model.vehiclesearch.Family;
import com.cynovia.common.model.vehiclesearch.FamilyGroup;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.common.SearchCvpType;
import com.cynovia.common.ui.vehiclesearch.VehicleSearchAdvancedSearchActivity;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

public class LubricantsVehicleSearchAdvancedSearchActivity extends VehicleSearchAdvancedSearchActivity {

    /**
     * Shows a confirm dialog with OK and Cancel. Only accepting starts the search for the given
     * vehicle, since the listener defines no cancel action.
     */
    public static void showMissingVehicleDialog(final Activity activity,
                                                final RobbinsVehicle vehicle) {
        GenericDialogParam dialogParam =
                new GenericDialogParam(com.cynovia.common.T.migarageAlerts.missingVehicleDialogTitle,
                        com.cynovia.common.T.migarageAlerts.missingVehicleDialogText,
                        com.cynovia.common.T.generalAlerts.buttonOk,
                        com.cynovia.common.T.generalAlerts.buttonCancel,
                        true);
        DialogUtils.showDialog(activity, dialogParam, new DialogListener() {

            @Override
            public final void onAccept() {
                startForRobbinsVehicle(activity, vehicle);
            }
        });
    }

    /**
     * The Robbins vehicle's family group and family strings are resolved into model objects
     * through VehicleSearchBusiness, and the family lookup needs the group string as well. Unlike
     * startAdvancedSearchWithFilters, no CVP type is added.
     */
    public static void startForRobbinsVehicle(Activity activity,
                                              RobbinsVehicle robbinsVehicle) {
        Intent intent = new Intent(activity.getApplicationContext(), LubricantsVehicleSearchAdvancedSearchActivity.class);
        intent.putExtra("robbins_vehicle_id_key", robbinsVehicle.getRobbinsId());
        String familyGroup = robbinsVehicle.getFamilyGroup();
        intent.putExtra("EQUIPMENT_TYPE", VehicleSearchBusiness.getFamilyGroup(familyGroup));
        intent.putExtra("SUBCATEGORY", VehicleSearchBusiness.getFamily(robbinsVehicle.getFamily(), familyGroup));
        activity.startActivityForResult(intent, 5);

    }

    public static void startAdvancedSearchWithFilters(Activity activity, FamilyGroup familyGroup,
                                                      Family family, SearchCvpType cvp) {
        Intent intent = new Intent(activity.getApplicationContext(), LubricantsVehicleSearchAdvancedSearchActivity.class);
        intent.putExtra("EQUIPMENT_TYPE", familyGroup);
        intent.putExtra("SUBCATEGORY", family);
        // cvp must not be null, or ordinal() throws before the screen starts.
        intent.putExtra("search_cvp_type_key", cvp.ordinal());
        activity.startActivityForResult(intent, 5);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        findMatchButton.setText(com.cynovia.common.T.migarageAddVehicleSearch.findLubesButton);
        // Label and listener are set after the base setup; registering this activity makes the
        // onClick below handle the button.
        findMatchButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.findMatchButton) {
            // Looks up the full vehicle by the id of the base class's selected vehicle; inside
            // onSuccess the response shadows that field.
            VehicleSearchBusiness.getVehicle(vehicle.getId(), new WebServiceCallback() {
                @Override
                public final void onSuccess(Object response) {
                    Vehicle vehicle = (Vehicle) response;
                    // A null response gets the same unknown-error toast as a failure. The vehicle
                    // is saved with no callback, so recommendations open without waiting for the
                    // save.
                    if (vehicle != null) {
                        //save the vehicle
                        VehicleSearchBusiness.saveVehicle(vehicle, null);
                        LubeRecommendationsActivity.start(LubricantsVehicleSearchAdvancedSearchActivity.this, vehicle, robbinsVehicleId, searchCvpType);
                        // Closing here means pressing back from recommendations does not return to
                        // this search.
                        LubricantsVehicleSearchAdvancedSearchActivity.this.finish();
                    } else {
                        Toast.makeText(LubricantsVehicleSearchAdvancedSearchActivity.this, com.cynovia.common.T.generalAlerts.textAlertUnknownError, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public final void onStart() {
                    // The button shows its loading state from the request's start until onFinish
                    // stops it.
                    LubricantsVehicleSearchAdvancedSearchActivity.this.findMatchButton.startLoadingAnimation();
                }

                @Override
                public final void onFinish() {
                    LubricantsVehicleSearchAdvancedSearchActivity.this.findMatchButton.stopLoadingAnimation();
                }

                @Override
                public final void onFailure(WebServiceFailure error) {
                    Toast.makeText(LubricantsVehicleSearchAdvancedSearchActivity.this, com.cynovia.common.T.generalAlerts.textAlertUnknownError, Toast.LENGTH_LONG).show();
                }
            });
        } else {
            // Every other view goes to the base handler, so the base buttons keep their behaviour.
            super.onClick(v);
        }
    }

    @Override
    protected final void launchModelChooser() {
        // Opens the model list for the chosen make, with the current filters, Robbins id and CVP
        // type.
        LubricantsVehicleSearchAdvancedSearchChooseModelActivity
                .startChooseModel(LubricantsVehicleSearchAdvancedSearchActivity.this,
                        familyGroup, family, make, 2, robbinsVehicleId, searchCvpType);
    }

    @Override
    protected final void launchMakeChooser() {

        // Opens the make list for the current family group and family.
        LubricantsVehicleSearchAdvancedSearchChooseMakeActivity
                .startChooseMake(LubricantsVehicleSearchAdvancedSearchActivity.this,
                        familyGroup, family,
                        1, robbinsVehicleId, searchCvpType);
    }

    @Override
    protected final void addVehicle(Vehicle vehicle) {
        LubricantsMiGarageAddVehicleAddImageActivity.start(LubricantsVehicleSearchAdvancedSearchActivity.this, vehicle);
    }

    @Override
    protected final void applyVehicleSelection() {
        // make must be set before this runs, because its equipment type and subcategory ids are
        // read directly. They are sent with the vehicle and the year, fuel type and engine size
        // picked here.
        LubricantsMiGarageAddVehicleAddImageActivity.start(LubricantsVehicleSearchAdvancedSearchActivity.this,
                vehicle, Boolean.TRUE, null, make.getIdEquipmentType(),
                make.getIdSubcategory(), yearKey, fuelType, engineSize);
    }

    @Override
    protected final void discardSelection() {
        // Hands every current choice, including the partly chosen vehicle, to the missing-model
        // screen, which starts with request code 36.
        LubricantsVehicleSearchAdvancedSearchMissingModelActivity.startMissingModelWithDetails(LubricantsVehicleSearchAdvancedSearchActivity.this,
                familyGroup, family, make, robbinsVehicleId, searchCvpType, yearKey, fuelType, engineSize, vehicle);
    }

}
