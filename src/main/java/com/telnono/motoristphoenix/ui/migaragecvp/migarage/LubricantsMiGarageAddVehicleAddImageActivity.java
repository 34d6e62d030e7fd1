/*
 * Screen for adding a photo to a vehicle being added, reusing the shared add-image screen and only
 * adding analytics events for skip and add. The shorter start overloads fill in nulls for the
 * optional extras and delegate to the full one, which launches the screen for a result.
 */
package com.telnono.motoristphoenix.ui.migaragecvp.migarage;

import android.app.Activity;
import android.content.Intent;

import com.cynovia.common.model.vehicle.Vehicle;
import com.cynovia.common.ui.migarage.MiGarageAddVehicleAddImageActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;

public class LubricantsMiGarageAddVehicleAddImageActivity extends MiGarageAddVehicleAddImageActivity
{

	public static void start(Activity activity, Vehicle vehicle)
	{
		start(activity, vehicle, null, null);
	}

	public static void start(Activity activity, Vehicle vehicle, Boolean fromRobbins, String plate)
	{
		start(activity, vehicle, fromRobbins, plate, null, null, null, null, null);
	}

	/**
	 * fromRobbins and plate are only put when non-null, while the make, model, year, fuel type and
	 * engine size extras are always put, possibly as null. The caller receives the result under
	 * request code 21.
	 */
	public static void start(Activity activity, Vehicle vehicle, Boolean fromRobbins, String plate, String make, String model, String year, String fuelType, String CC)
	{
		Intent intent = new Intent(activity.getApplicationContext(), LubricantsMiGarageAddVehicleAddImageActivity.class);
		intent.putExtra("Vehicle_key", vehicle);

		if (fromRobbins != null)
		{
			intent.putExtra("missing_model_key", fromRobbins);
		}
		if (plate != null)
		{
			intent.putExtra("license_plate_key", plate);
		}

		intent.putExtra("make_key", make);
		intent.putExtra("model_key", model);
		intent.putExtra("year_key", year);
		intent.putExtra("fuel_type_key", fuelType);
		intent.putExtra("engine_size_key", CC);

		activity.startActivityForResult(intent, 21);
	}

	@Override
	protected final void onSkipClicked()
	{
		GAEvent.MigarageFindVehicleAddPhotoSkip.send();
	}

	@Override
	protected final void onAddImageClicked()
	{
		GAEvent.MigarageFindVehicleAddPhotoAdd.send();
	}

}
