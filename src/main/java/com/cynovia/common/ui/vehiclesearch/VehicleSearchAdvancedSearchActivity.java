/*
 * Runs the vehicle search flow that picks a make and then a model, and then either adds the
 * vehicle or updates an existing saved vehicle. Subclasses supply the five hooks that launch the
 * choosers and handle add and discard. onCreateBase reads the intent extras and wires the views,
 * then opens the make chooser on a fresh start. onStartBase can load robbinsVehicle, which
 * switches the screen into update mode. onActivityResult stores each chooser's make, vehicle and
 * missingModel, and shows them through showMakeResult and showModelResult. onClick then acts on
 * that shared state.
 */
package com.cynovia.common.ui.vehiclesearch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cynovia.common.T;
import com.cynovia.common.business.robbins.VehicleService;
import com.cynovia.common.business.vehiclesearch.VehicleSearchBusiness;
import com.cynovia.common.model.robbins.RobbinsVehicle;
import com.cynovia.common.model.vehicle.Vehicle;
import com.cynovia.common.model.vehiclesearch.Family;
import com.cynovia.common.model.vehiclesearch.FamilyGroup;
import com.cynovia.common.model.vehiclesearch.Make;
import com.cynovia.common.ui.common.BaseNoOfflineActionBarActivity;
import com.cynovia.common.ui.common.SearchCvpType;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.core.callback.SingleResponseCallback;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

public abstract class VehicleSearchAdvancedSearchActivity extends BaseNoOfflineActionBarActivity implements View.OnClickListener {

	protected PhoenixTextViewLoading addButton;
	protected MGTextView makeText;
	protected MGTextView makeResultText;
	protected ViewGroup makeContainer;
	protected ViewGroup modelContainer;
	protected ViewGroup carInfoContainer;
	protected MGTextView modelText;
	protected MGTextView modelResultText;
	protected MGTextView carNameText;
	protected MGTextView carDetailsText;
	protected PhoenixTextViewLoading updateButton;
	/**
	 * Shown only by code elsewhere; showMakeResult and showModelResult only ever hide it, and it
	 * gets no click listener here.
	 */
	public PhoenixTextViewLoading findMatchButton;
	protected View loaderView;
	/**
	 * Taken from the intent; when it is not null, every onStartBase loads the saved vehicle it
	 * names.
	 */
	public String robbinsVehicleId;
	/**
	 * Set by the load in onStartBase. When it is non-null, showModelResult shows the update button
	 * instead of add, and the update click writes into this object.
	 */
	protected RobbinsVehicle robbinsVehicle;
	protected FamilyGroup familyGroup;
	protected Family family;
	protected Make make;
	protected Vehicle vehicle;
	public SearchCvpType searchCvpType;
	/**
	 * Boxed, so it stays null until a chooser result sets it; onBackPressed treats null as false.
	 * When true, add builds the vehicle from the selection instead of fetching it from the
	 * catalogue.
	 */
	protected Boolean missingModel;
	/**
	 * These three are set only by results that return make and model together; a plain model
	 * result leaves the previous values.
	 */
	protected String yearKey;
	protected String fuelType;
	protected String engineSize;
	private boolean initialized = false;

	@Override
	protected final int getLayoutResId() {
		return R.layout.activity_migarage_add_vehicle_advanced_search;
	}

	@Override
	protected final String getOfflineMessage() {
		return T.migarageAddVehicle.noInternet;
	}

	@Override
	protected void onCreateBase(final Bundle savedInstanceState) {
		super.onCreateBase(savedInstanceState);
		ButterKnife.inject(this);
		makeContainer = (ViewGroup) findViewById(R.id.advanced_search_make_container);
		makeText = (MGTextView) findViewById(R.id.advanced_search_make);
		makeResultText = (MGTextView) findViewById(R.id.advanced_search_make_result);
		modelContainer = (ViewGroup) findViewById(R.id.advanced_search_model_container);
		modelText = (MGTextView) findViewById(R.id.advanced_search_model);
		modelResultText = (MGTextView) findViewById(R.id.advanced_search_model_result);
		carInfoContainer = (ViewGroup) findViewById(R.id.car_info_container);
		carNameText = (MGTextView) findViewById(R.id.car_name);
		carDetailsText = (MGTextView) findViewById(R.id.car_details);
		updateButton = (PhoenixTextViewLoading) findViewById(R.id.updateMiGarageButton);
		addButton = (PhoenixTextViewLoading) findViewById(R.id.addToMiGarageButton);
		findMatchButton = (PhoenixTextViewLoading) findViewById(R.id.findMatchButton);

		loaderView = findViewById(R.id.loader_view_container);

		makeText.setText(T.migarageAddVehicleSearch.makeText);
		modelText.setText(T.migarageAddVehicleSearch.modelText);

		// getExtras() must be non-null here, since any missing bundle fails on this first read.
		robbinsVehicleId = getIntent().getExtras().getString("robbins_vehicle_id_key");
		familyGroup = (FamilyGroup) getIntent().getExtras().get("EQUIPMENT_TYPE");
		family = (Family) getIntent().getExtras().get("SUBCATEGORY");
		// The int extra is used as an ordinal index into values(). A missing key gives 0, the
		// first constant, and an index outside the range throws.
		searchCvpType = SearchCvpType.values()[getIntent().getExtras().getInt("search_cvp_type_key")];

		setTitles(T.migarageAddVehicle.titleMigarageAddVehicle, T.migarageAddVehicle.actionbarSubtitle);

		updateButton.setText(T.migarageAddVehicleSearch.updateButton);
		addButton.setText(T.migarageAddVehicleSearch.addButton);
		// Result texts stay hidden until a chooser returns a make or model.
		makeResultText.setVisibility(View.GONE);
		modelResultText.setVisibility(View.GONE);


		// All four views report to onClick, which tells them apart by view id.
		makeContainer.setOnClickListener(this);
		modelContainer.setOnClickListener(this);
		updateButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		// Only open the make chooser on a fresh start, not after the activity was recreated
		if (savedInstanceState == null || !savedInstanceState.getBoolean("wasKilled")) {
			openMakeSelection();
		}


	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Written before super so the saved bundle carries it; onCreateBase reads it after
		// recreation and skips reopening the make chooser.
		outState.putBoolean("wasKilled", true);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected final void onStartBase() {
		super.onStartBase();
		// This runs on every start, not just the first, so returning to the screen reloads the
		// saved vehicle.
		if (this.robbinsVehicleId != null) {
			VehicleService.getRobbinsVehicle(robbinsVehicleId, new SingleResponseCallback() {
				@Override
				public final void onSuccess(Object obj) {
					RobbinsVehicle vehicle = (RobbinsVehicle) obj;
					VehicleSearchAdvancedSearchActivity.this.robbinsVehicle = vehicle;
					final String familyGroup = vehicle.getFamilyGroup();
					// The group is resolved from the raw string first, and the family is then
					// looked up within that same group string.
					VehicleSearchAdvancedSearchActivity.this.familyGroup = VehicleSearchBusiness.getFamilyGroup(familyGroup);
					VehicleSearchAdvancedSearchActivity.this.family = VehicleSearchBusiness.getFamily(vehicle.getFamily(), familyGroup);
				}

				@Override
				public final void onLoadStart() {
					super.onLoadStart();
					loaderView.setVisibility(View.VISIBLE);
				}

				@Override
				public final void onLoadEnd() {
					loaderView.setVisibility(View.GONE);
					super.onLoadEnd();
				}
			});
		}
	}

	@Override
	public void onClick(final View v) {
		final int id = v.getId();
		if (id == R.id.advanced_search_make_container) {
			openMakeSelection();
		} else if (id == R.id.advanced_search_model_container) {
			openModelSelection();
		} else if (id == R.id.updateMiGarageButton) {
			// Fetches the full record for the chosen vehicle's id, copies it into robbinsVehicle
			// marked as existing in the backend, then sends the update. The screen finishes only
			// after the update succeeds. The button is animated by the fetch callbacks.
			VehicleSearchBusiness.getVehicle(vehicle.getId(), new WebServiceCallback() {
				@Override
				public final void onSuccess(final Object object) {
					final Vehicle hit = (Vehicle) object;
					VehicleSearchAdvancedSearchActivity.this.robbinsVehicle.setNotExistingInBackend(Boolean.FALSE);
					VehicleSearchAdvancedSearchActivity.this.robbinsVehicle.setVehicle(hit);
					VehicleSearchAdvancedSearchActivity.this.robbinsVehicle.setMakeName(hit.getManufacturer());
					VehicleSearchAdvancedSearchActivity.this.robbinsVehicle.setModelName(hit.getModel());
					VehicleService.updateVehicle(VehicleSearchAdvancedSearchActivity.this.robbinsVehicle, new WebServiceCallback(this) {
						@Override
						public final void onSuccess(final Object object) {
							VehicleSearchAdvancedSearchActivity.this.finish();
						}
					});
				}

				@Override
				public final void onLoadStart() {
					super.onLoadStart();
					updateButton.startLoadingAnimation();
				}

				@Override
				public final void onLoadEnd() {
					super.onLoadEnd();
					updateButton.stopLoadingAnimation();
				}

				@Override
				public final void onFailure(final WebServiceFailure failure) {
					// Only a failed fetch shows the toast. The button animation is still stopped
					// in onLoadEnd.
					Toast.makeText(getApplicationContext(), T.generalAlerts.textAlertUnknownError, Toast.LENGTH_LONG).show();
				}
			});
		} else if (id == R.id.addToMiGarageButton) {
			GAEvent.AdvancedSearchMiGarageAddtoMiGarage.send();
			// The Boolean is unboxed here, so this branch expects a chooser result to have set it.
			if (!missingModel) {
				// For a catalogue model, the full vehicle is fetched, saved through VehicleSaver
				// and passed to addVehicle. A null result leaves the screen unchanged; a failure
				// shows the error toast.
				VehicleSearchBusiness.getVehicle(vehicle.getId(), new WebServiceCallback() {

					@Override
					public final void onSuccess(final Object object) {
						final Vehicle hit = (Vehicle) object;
						if (hit != null) {
							VehicleSearchBusiness.saveVehicle(hit, null);
							addVehicle(hit);
						}
					}


					@Override
					public final void onLoadStart() {
						super.onLoadStart();
						addButton.startLoadingAnimation();
					}

					@Override
					public final void onLoadEnd() {
						super.onLoadEnd();
						addButton.stopLoadingAnimation();
					}

					@Override
					public final void onFailure(final WebServiceFailure failure) {
						Toast.makeText(getApplicationContext(), T.generalAlerts.textAlertUnknownError, Toast.LENGTH_LONG).show();
					}

				});
			} else {
				// With no catalogue model, the vehicle is filled from the selection. Family takes
				// the family, or the group when no family was passed, and FamilyGroup takes the
				// group. For example, with family null both pairs hold familyGroup's name and id.
				vehicle.setFamily(((family != null) ? family.getName() : familyGroup.getName()));
				vehicle.setFamilyOriginal(((family != null) ? family.getId() : familyGroup.getId()));
				vehicle.setFamilyGroup(familyGroup.getName());
				vehicle.setFamilyOriginalGroup(familyGroup.getId());
				vehicle.setManufacturer(make.getName());
				vehicle.setManufacturerOriginal(make.getId());
				// The hook receives control with vehicle already holding family, group and
				// manufacturer from the current selection.
				applyVehicleSelection();
			}
		}

	}

	/**
	 * Each call, from onCreateBase, clicks, back handling and results, sends the analytics event
	 * before the subclass launches the chooser.
	 */
	private void openMakeSelection() {
		GAEvent.AdvancedSearchMiGarageClickMake.send();
		launchMakeChooser();
	}

	private void openModelSelection() {
		GAEvent.AdvancedSearchMiGarageClickModel.send();
		// A model can only be chosen once a make exists. Otherwise a short toast asks for the make
		// and nothing is launched.
		if (make != null)
			launchModelChooser();
		 else
			Toast.makeText(this, T.migarageAddVehicleSearch.missingMakeAlert, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result for request 36 carries make and model together. missingModel is forced true
		// here whatever the sender put in its extras.
		if (requestCode == 36 && data != null && data.getExtras() != null) {
			make = (Make) data.getExtras().get("MAKE");
			vehicle = (Vehicle) data.getExtras().get("MODEL");
			missingModel = true;
			yearKey = (String) data.getExtras().get("year_key");
			fuelType = (String) data.getExtras().get("fuel_type_key");
			engineSize = (String) data.getExtras().get("engine_size_key");
			showMakeResult();
			showModelResult();
		} else if (requestCode == 1) {
			GAEvent.AdvancedSearchMiGarageSelectMake.send();
			// -2: make and model were returned together
			if (resultCode == -2) {
				make = (Make) data.getExtras().get("MAKE");
				vehicle = (Vehicle) data.getExtras().get("MODEL");
				missingModel = (Boolean) data.getExtras().get("MISSING_MODEL");
				yearKey = (String) data.getExtras().get("year_key");
				fuelType = (String) data.getExtras().get("fuel_type_key");
				engineSize = (String) data.getExtras().get("engine_size_key");
				showMakeResult();
				showModelResult();
			} else if (resultCode == RESULT_OK) {
				make = (Make) data.getExtras().get("MAKE");
				missingModel = (Boolean) data.getExtras().get("MISSING_MODEL");
				showMakeResult();
				openModelSelection();
			} else if (resultCode == RESULT_CANCELED) {
				// Cancelling the make chooser ends this screen and passes the cancellation on to
				// the caller.
				setResult(RESULT_CANCELED);
				finish();
			}
		} else if (requestCode == 2) {
			GAEvent.AdvancedSearchMiGarageSelectModel.send();
			if (resultCode == -2) {
				// A make already chosen is kept; the result's make fills in only when none is set
				// yet.
				if (make == null) {
					make = (Make) data.getExtras().get("MAKE");
				}
				vehicle = (Vehicle) data.getExtras().get("MODEL");
				missingModel = (Boolean) data.getExtras().get("MISSING_MODEL");
				yearKey = (String) data.getExtras().get("year_key");
				fuelType = (String) data.getExtras().get("fuel_type_key");
				engineSize = (String) data.getExtras().get("engine_size_key");
				showMakeResult();
				showModelResult();
			} else if (resultCode == RESULT_OK) {
				// A plain model result updates only vehicle and missingModel, leaving the make
				// display as it is.
				vehicle = (Vehicle) data.getExtras().get("MODEL");
				missingModel = (Boolean) data.getExtras().get("MISSING_MODEL");
				showModelResult();
			} else if (resultCode == RESULT_CANCELED) {
				// Cancelling the model chooser goes back one step, to the make chooser.
				openMakeSelection();
			}
		} else if (requestCode == 21 && resultCode == RESULT_OK) {
			// Request 21 succeeding ends this screen with RESULT_OK.
			setResult(RESULT_OK);
			finish();
		} else if (requestCode != 21 && resultCode == RESULT_CANCELED) {
			if (make == null || make.getId() == null) {
				openMakeSelection();
			} else {
				openModelSelection();
			}
		}

	}

	private void showMakeResult() {
		// A new make invalidates everything downstream, so the model line, car info and action
		// buttons are hidden until a model arrives. The update button is not touched here.
		modelResultText.setVisibility(View.GONE);
		carInfoContainer.setVisibility(View.GONE);
		addButton.setVisibility(View.GONE);
		findMatchButton.setVisibility(View.GONE);
		makeResultText.setText(make.getName());
		makeResultText.setVisibility(View.VISIBLE);
		carNameText.setText(make.getName());
	}

	private void showModelResult() {
		// The model line prefers getModel and falls back to getName when that is empty; a model of
		// "" with name "X" shows "X".
		modelResultText.setText(TextUtils.isEmpty(vehicle.getModel()) ? vehicle.getName() : vehicle.getModel());
		modelResultText.setVisibility(View.VISIBLE);
		carDetailsText.setText(vehicle.getName());
		carInfoContainer.setVisibility(View.VISIBLE);
		// Exactly one of update or add ends up visible, and the choice rests on whether a saved
		// vehicle was loaded.
		if (robbinsVehicle != null) {
			updateButton.setVisibility(View.VISIBLE);
			addButton.setVisibility(View.GONE);
			findMatchButton.setVisibility(View.GONE);
		} else {
			addButton.setVisibility(View.VISIBLE);
			updateButton.setVisibility(View.GONE);
			findMatchButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		hideKeyboard(getCurrentFocus());
		// Back steps through the selection. With a make id and a vehicle, a missing-model
		// selection is discarded and a catalogue one reopens the model chooser. A make without an
		// id is discarded, and anything else gets the default back behaviour.
		if (make != null && make.getId() != null && vehicle != null) {
			if (missingModel != null && missingModel) {
				discardSelection();
			} else {
				openModelSelection();
			}
		} else if (make != null && make.getId() == null) {
			discardSelection();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Receives the catalogue vehicle after saveVehicle has been called on it.
	 */
	protected abstract void addVehicle(Vehicle object);

	protected abstract void launchModelChooser();

	protected abstract void launchMakeChooser();

	protected abstract void applyVehicleSelection();

	/**
	 * Called from back handling when the current selection is dropped rather than refined.
	 */
	protected abstract void discardSelection();

}
