/*
 * Collects make, model, year, engine size and fuel type for a vehicle that the search list lacks,
 * then either returns them to the caller or writes them onto an existing RobbinsVehicle. Prefilled
 * values arrive as intent extras. Year and fuel come from two picker activities, whose request
 * codes onActivityResult tells apart, and the yearSet and fuelSet flags record that a real choice
 * exists. The continue button checks all five fields, reports the missing model through
 * VehicleService and calls onMissingModelSubmitted. submitVehicle either finishes with the entered
 * data or, when onStartBase has fetched a RobbinsVehicle for the given id, updates that vehicle on
 * the server and calls onVehicleSaved.
 */
package com.cynovia.common.ui.vehiclesearch;

import static com.cynovia.common.T.generalAlerts;
import static com.cynovia.common.T.migarageAddVehicleSearch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.cynovia.common.AppSettings;
import com.cynovia.common.business.robbins.VehicleService;
import com.cynovia.common.business.vehiclesearch.VehicleSearchBusiness;
import com.cynovia.common.model.robbins.RobbinsVehicle;
import com.cynovia.common.model.vehicle.Vehicle;
import com.cynovia.common.model.vehiclesearch.Family;
import com.cynovia.common.model.vehiclesearch.FamilyGroup;
import com.cynovia.common.model.vehiclesearch.Make;
import com.cynovia.common.service.robbins.param.RobbinsReportMissingModelParam;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.common.SearchCvpType;
import com.cynovia.common.ui.customviews.PhoenixLinearLayout;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.core.callback.SingleResponseCallback;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

public abstract class VehicleSearchAdvancedSearchMissingModelActivity extends BaseActionBarActivity implements View.OnClickListener {
    protected EditText makeInput;
    protected EditText modelInput;
    protected ViewGroup yearContainer;
    protected MGTextView yearText;
    protected EditText engineInput;
    protected ViewGroup fuelContainer;
    protected MGTextView fuelText;
    protected PhoenixLinearLayout continueButton;
    protected MGTextView continueButtonTop;
    protected MGTextView continueButtonBottom;
    protected View loaderContainer;
    protected SearchCvpType searchCvpType;

    /**
     * The year and fuel text views show hint text until a value is chosen, so their text alone
     * cannot tell a choice from the hint. These flags, starting false, become true only when a
     * value arrives through an intent extra or a picker result.
     */
    private Boolean yearSet = false;
    private Boolean fuelSet = false;
    /**
     * Taken from the launching intent. When it is non-null, onStartBase fetches the matching
     * vehicle into robbinsVehicle.
     */
    private String robbinsVehicleId;
    /**
     * Stays null until that fetch succeeds. submitVehicle picks its branch on whether it is set.
     */
    RobbinsVehicle robbinsVehicle;
    /**
     * First read from the intent extras, then replaced by lookups on the fetched vehicle's family
     * group and family names if the fetch succeeds.
     */
    FamilyGroup familyGroup;
    Family family;

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_migarage_missing_model;
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        makeInput = (EditText) findViewById(R.id.missing_model_make);
        modelInput = (EditText) findViewById(R.id.missing_model_model);
        yearContainer = (ViewGroup) findViewById(R.id.missing_model_year);
        yearText = (MGTextView) findViewById(R.id.missing_model_year_text);
        engineInput = (EditText) findViewById(R.id.missing_model_engine);
        fuelContainer = (ViewGroup) findViewById(R.id.missing_model_fuel);
        fuelText = (MGTextView) findViewById(R.id.missing_model_fuel_text);
        continueButton = (PhoenixLinearLayout) findViewById(R.id.continueButton);
        continueButtonTop = (MGTextView) findViewById(R.id.continue_button_top);
        continueButtonBottom = (MGTextView) findViewById(R.id.continue_button_bottom);
        loaderContainer = findViewById(R.id.loader_view_container);
        familyGroup = (FamilyGroup) getIntent().getExtras().get("EQUIPMENT_TYPE");
        family = (Family) getIntent().getExtras().get("SUBCATEGROY");
        robbinsVehicleId = getIntent().getExtras().getString("robbins_vehicle_id_key");
        // The int extra is treated as an ordinal of SearchCvpType. A missing key reads as 0, the
        // first constant, and a value outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        searchCvpType = SearchCvpType.values()[getIntent().getExtras().getInt("search_cvp_type_key")];

        setTitle(migarageAddVehicleSearch.actionbarTitleMissingModel);
        makeInput.setHint(migarageAddVehicleSearch.makeHint);
        modelInput.setHint(migarageAddVehicleSearch.modelHint);
        engineInput.setHint(migarageAddVehicleSearch.engineSizeHint);
        yearText.setText(migarageAddVehicleSearch.yearHint);
        fuelText.setText(migarageAddVehicleSearch.fuelTypeHint);
        continueButtonTop.setText(migarageAddVehicleSearch.titleProceedButton);
        continueButtonBottom.setText(migarageAddVehicleSearch.subtitleProceedButton);

        //Set fields returned from previous screen
        Make make = (Make) getIntent().getExtras().get("MAKE");
        // A make with an id has its name locked against edits. A make without an id, such as the
        // one submitVehicle builds from typed text, stays editable. With no make extra, nothing is
        // prefilled.
        if (make != null && make.getId() != null) {
            makeInput.setText(make.getName());
            makeInput.setFocusable(false);
            makeInput.setFocusableInTouchMode(false);
        } else if (make != null) {
            makeInput.setText(make.getName());
            makeInput.setFocusable(true);
            makeInput.setFocusableInTouchMode(true);
        }

        String newModel;
        Vehicle vehicle = (Vehicle) getIntent().getExtras().get("MODEL");
        // A missing MODEL extra and a vehicle with a null model both leave the model field
        // unfilled.
        if (vehicle == null) {
            newModel = null;
        } else {
            newModel = vehicle.getModel();
        }

        if (newModel != null) {
            modelInput.setText(newModel);
            modelInput.setTextColor(getResources().getColor(R.color.dark_grey));
        }

        String year = getIntent().getStringExtra("year_key");
        // The flag is set only for a non-empty extra, so an empty string does not count as a
        // chosen year.
        if (!com.cynovia.common.util.StringUtils.isEmpty(year)) {
            yearSet = true;
            yearText.setText(year);
        }

        String engineSize = getIntent().getStringExtra("engine_size_key");
        // Engine size needs no flag, because the continue check reads the EditText text directly.
        if (engineSize != null && !engineSize.isEmpty()) {
            engineInput.setText(engineSize);
            engineInput.setTextColor(getResources().getColor(R.color.dark_grey));
        }

        String fuelType = getIntent().getStringExtra("fuel_type_key");
        if (!com.cynovia.common.util.StringUtils.isEmpty(fuelType)) {
            fuelSet = true;
            fuelText.setText(fuelType);
        }

        // Make, model and engine must hold non-empty text, while year and fuel must be flagged,
        // since their views otherwise hold hint text. The report and the values passed on are read
        // from the live views at tap time. onMissingModelSubmitted runs right after
        // reportMissingModel is called and does not wait for either of its callbacks.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Make sure all fields are set
                if (!TextUtils.isEmpty(makeInput.getText().toString()) && !TextUtils.isEmpty(modelInput.getText().toString()) && yearSet
                        && !TextUtils.isEmpty(engineInput.getText().toString()) && fuelSet) {
                    //Step 1. Report the missing model
                    RobbinsReportMissingModelParam param = new RobbinsReportMissingModelParam();
                    param.setMake(makeInput.getText().toString());
                    param.setModel(modelInput.getText().toString());
                    param.setYear(yearText.getText().toString());
                    param.setEngineSize(engineInput.getText().toString());
                    param.setFuelType(fuelText.getText().toString());
                    // Reads the country from AppSettings.selectedCountry, so that must be set
                    // before the button is tapped.
                    param.setCountry(AppSettings.selectedCountry.getISODisplayLabel());
                    param.setBrand("Acme");
                    VehicleService.reportMissingModel(param, new WebServiceCallback<Void>() {
                        @Override
                        public final void onSuccess(Void item) {

                        }

                        @Override
                        public final void onFailure(WebServiceFailure webServiceError) {

                        }
                    });

                    //Step 2. Continue with the entered data
                    onMissingModelSubmitted();
                } else {
                    // If any field is missing, a short toast is shown and nothing is reported or
                    // submitted.
                    Toast.makeText(VehicleSearchAdvancedSearchMissingModelActivity.this, migarageAddVehicleSearch.alertRequiredFields, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Both containers use this class's onClick, which chooses a picker by view id.
        yearContainer.setOnClickListener(this);
        fuelContainer.setOnClickListener(this);
    }

    @Override
    protected final void onStartBase() {
        super.onStartBase();

        // Runs only when a vehicle id was passed. The loader overlay covers the fetch. On success
        // the vehicle is kept, and familyGroup and family are resolved again by name from its
        // family group and family, overriding the intent values.
        if (robbinsVehicleId != null) {
            VehicleService.getRobbinsVehicle(robbinsVehicleId, new SingleResponseCallback<RobbinsVehicle>() {
                @Override
                public final void onStart() {
                    super.onStart();
                    loaderContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public final void onFinish() {
                    loaderContainer.setVisibility(View.GONE);
                    super.onFinish();
                }

                @Override
                public final void onSuccess(RobbinsVehicle robbinsVehicle) {
                    VehicleSearchAdvancedSearchMissingModelActivity.this.robbinsVehicle = robbinsVehicle;
                    String familyName = robbinsVehicle.getFamily();
                    String familyGroupName = robbinsVehicle.getFamilyGroup();
                    familyGroup = VehicleSearchBusiness.getFamilyGroup(familyGroupName);
                    family = VehicleSearchBusiness.getFamily(familyName, familyGroupName);
                }
            });
        }
    }

    /**
     * Called after the missing-model report has been sent from the continue button.
     */
    protected abstract void onMissingModelSubmitted();

    @Override
    public void onClick(View v) {
        // Any other view id falls through to the empty default and does nothing.
        switch (v.getId()) {
            case R.id.missing_model_year:
                VehicleSearchAdvancedSearchMissingModelYearActivity.start(this);
                break;
            case R.id.missing_model_fuel:
                VehicleSearchAdvancedSearchMissingModelFuelTypeActivity.start(this);
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are applied. A cancelled picker leaves the earlier text and flag
        // as they were.
        if (resultCode == RESULT_OK) {
            // 22: year chosen, 23: fuel type chosen
            if (requestCode == 22) {
                String year = data.getExtras().getString("YEAR");
                yearSet = true;
                yearText.setText(year);
            }
            if (requestCode == 23) {
                String fuelType = data.getExtras().getString("FUELTYPE");
                fuelSet = true;
                fuelText.setText(fuelType);
            }
        }
    }

    /**
     * The Make gets a null id plus the ids of the current familyGroup and family, each
     * null-guarded. The display name joins model, year, engine and fuel with single spaces. For
     * example, "Civic", "2015", "1.6" and "Petrol" become "Civic 2015 1.6 Petrol".
     */
    protected final void submitVehicle() {
        Make newMake = new Make(null, familyGroup == null ? null : familyGroup.getId(), family == null ? null : family.getId(), makeInput.getText().toString());
        Vehicle newVehicle = new Vehicle();
        newVehicle.setDisplayNameLong(modelInput.getText().toString() + " " + yearText.getText() + " " + engineInput.getText().toString() + " " + fuelText.getText());
        newVehicle.setModel(modelInput.getText().toString());
        newVehicle.setManufacturer(makeInput.getText().toString());
        String year = yearText.getText().toString();
        String engineSize = engineInput.getText().toString();
        String fuelType = fuelText.getText().toString();

        // With no fetched vehicle, the data goes back in the result under the same extra keys that
        // onCreateBase reads for prefilling.
        if (robbinsVehicle == null) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("MAKE", newMake);
            returnIntent.putExtra("MODEL", newVehicle);
            returnIntent.putExtra("year_key", year);
            returnIntent.putExtra("engine_size_key", engineSize);
            returnIntent.putExtra("fuel_type_key", fuelType);
            setResult(RESULT_OK, returnIntent);

            finish();
        } else {
            // With a fetched vehicle, its make, model, vehicle, year, engine and fuel are
            // overwritten. It is flagged as a missing vehicle, with notExistingInBackend set to
            // false, and then sent to updateVehicle.
            robbinsVehicle.setMakeName(newMake.getName());
            robbinsVehicle.setModelName(newVehicle.getModel());
            robbinsVehicle.setVehicle(newVehicle);
            robbinsVehicle.setYear(year);
            robbinsVehicle.setEngineSize(engineSize);
            robbinsVehicle.setFuelType(fuelType);
            robbinsVehicle.setMissingVehicleFlag(true);
            robbinsVehicle.setNotExistingInBackend(false);
            VehicleService.updateVehicle(robbinsVehicle, new WebServiceCallback<Void>() {
                @Override
                public final void onStart() {
                    super.onStart();
                    // The button text is hidden while the loading animation runs. Success and
                    // failure both show it again, so after a failure the user can tap once more.
                    continueButton.startLoadingAnimation();
                    continueButtonTop.setVisibility(View.GONE);
                    continueButtonBottom.setVisibility(View.GONE);
                }

                @Override
                public final void onSuccess(Void aVoid) {
                    continueButtonTop.setVisibility(View.VISIBLE);
                    continueButtonBottom.setVisibility(View.VISIBLE);
                    continueButton.stopLoadingAnimation();

                    onVehicleSaved();
                }

                @Override
                public final void onFailure(WebServiceFailure responseStatus) {
                    Toast.makeText(getApplicationContext(), generalAlerts.textAlertUnknownError, Toast.LENGTH_LONG).show();
                    continueButtonTop.setVisibility(View.VISIBLE);
                    continueButtonBottom.setVisibility(View.VISIBLE);
                    continueButton.stopLoadingAnimation();
                }
            });
        }
    }

    /**
     * Called only after updateVehicle succeeds, once the button has been restored.
     */
    protected abstract void onVehicleSaved();
}
