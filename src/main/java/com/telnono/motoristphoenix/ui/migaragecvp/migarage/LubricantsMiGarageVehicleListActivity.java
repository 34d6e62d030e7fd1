/*
 * Garage vehicle list for the lubricants app, built on the shared list screen. The start overloads
 * pass a deep link, a profile-completion flag and an added-vehicle dialog flag as extras. The
 * overrides send "add vehicle" to equipment type search, opening a vehicle to the details screen,
 * and removal to ShelldriveVehicleLoader. After data loads it shows the added-vehicle dialog once
 * if that flag is set.
 */
package com.telnono.motoristphoenix.ui.migaragecvp.migarage;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.telnono.motoristphoenix.business.challenge.ShelldriveVehicleLoader;
import com.telnono.motoristphoenix.ui.migaragecvp.vehiclesearch.LubricantsVehicleSearchAdvancedSearchActivity;
import com.telnono.motoristphoenix.ui.migaragecvp.vehiclesearch.LubricantsVehicleSearchEquipmentTypeActivity;
import com.cynovia.common.T;
import com.cynovia.common.model.robbins.RobbinsVehicle;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.common.SearchCvpType;
import com.cynovia.common.ui.migarage.MiGarageVehicleListActivity;
import com.cynovia.common.util.DialogUtils;

import java.util.List;

public class LubricantsMiGarageVehicleListActivity extends MiGarageVehicleListActivity
{
	/**
	 * Starts with the given deep link, no profile completion flag and no added
	 * dialog.
	 */
	public static void start(Context context, DeepLinking deepLinkingContainer)
	{
		start(context, deepLinkingContainer, false);
	}

	public static void start(Context context, DeepLinking deepLinkingContainer, Boolean profileCompletion)
	{
		// The added-vehicle dialog is always off here. FLAG_ACTIVITY_CLEAR_TOP reuses a list
		// already in the task by closing the activities above it.
		Boolean showAddedDialog = Boolean.FALSE;
		Intent intent = new Intent(context, LubricantsMiGarageVehicleListActivity.class);
		intent.putExtra("DeepLinking", deepLinkingContainer);
		intent.putExtra("PROFILE_COMPLETION", profileCompletion);
		intent.putExtra("SHOW_ADDED_DIALOG", showAddedDialog);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	public static void start(Context context, DeepLinking deepLinkingContainer, Boolean profileCompletion, Boolean showAddedDialog)
	{
		Intent intent = new Intent(context, LubricantsMiGarageVehicleListActivity.class);
		// The deep link extra is put as null here; the cast picks the Parcelable overload of
		// putExtra, since an untyped null would be ambiguous.
		intent.putExtra("DeepLinking", (Parcelable) null);
		intent.putExtra("PROFILE_COMPLETION", profileCompletion);
		intent.putExtra("SHOW_ADDED_DIALOG", showAddedDialog);
		// NEW_TASK together with CLEAR_TASK clears the existing task, so this list becomes its
		// root.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}

	@Override
	protected final void onVehicleRemoved(RobbinsVehicle vehicle)
	{
		// A null listener is passed, so nothing here is told when the deletion finishes.
		ShelldriveVehicleLoader.deleteVehicle(vehicle, null);
	}

	@Override
	protected final void showVehicles(List<RobbinsVehicle> vehicles)
	{

	}

	@Override
	public void onClickAddVehicle(View v)
	{
		LubricantsVehicleSearchEquipmentTypeActivity.startEquipmentTypeSearch(this, SearchCvpType.miGarage);
	}

	@Override
	protected final void openDeepLinkedVehicle(RobbinsVehicle vehicle, DeepLinking deepLinkingContainer)
	{
		VehicleDetailsActivity.launch(this, vehicle.getRobbinsId(), vehicle.getShowName(), deepLinkingContainer);
	}

	@Override
	public final void onVehicleClicked(RobbinsVehicle vehicle)
	{
		// Vehicles flagged as missing from the backend get the missing-vehicle dialog instead of
		// the details screen.
		if (vehicle.getNotExistingInBackend())
		{
			LubricantsVehicleSearchAdvancedSearchActivity.showMissingVehicleDialog(this, vehicle);
		}
		else
		{
			VehicleDetailsActivity.launch(this, vehicle.getRobbinsId(), vehicle.getShowName(), null);
		}
	}

	@Override
	protected final void onDataLoaded()
	{
		if (showAddedDialog)
		{
			GenericDialogParam params = new GenericDialogParam(T.migarageOverview.dialogTitle, T.migarageOverview.dialogText, T.generalAlerts.buttonOk, null,
					true);
			DialogUtils.showDialog(this, params, null);
			// Cleared after showing so later data loads do not show the dialog again.
			showAddedDialog = false;
		}
	}
}
