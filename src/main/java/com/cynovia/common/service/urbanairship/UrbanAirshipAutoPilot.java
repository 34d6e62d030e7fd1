/*
 * Gives the push SDK its configuration at startup and reacts once the SDK is ready.
 * createAirshipConfigOptions loads the default options and then overrides several of them with
 * values from the AirshipConfig singleton. onAirshipReady turns on user notifications and calls
 * AirshipHelper.initialize only when a channel id already exists.
 */
package com.cynovia.common.service.urbanairship;

import android.content.Context;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.Autopilot;
import com.urbanairship.UAirship;

public class UrbanAirshipAutoPilot extends Autopilot {
	@Override
	public final void onAirshipReady(UAirship uAirship) {
		uAirship.getPushManager().setUserNotificationsEnabled(true);

		// Reads the shared instance rather than the passed one. With no channel id yet,
		// initialization is skipped here.
		if (UAirship.shared().getPushManager().getChannelId() != null) {
			AirshipHelper.initialize();
		}
	}

	@Override
	public final AirshipConfigOptions createAirshipConfigOptions(Context context) {

		AirshipConfig airshipConfig = AirshipConfig.getInstance();

		// Defaults are loaded first, so any option not overwritten below keeps its default value.
		AirshipConfigOptions airshipConfigOptions = AirshipConfigOptions
				.loadDefaultOptions(context);

		// The same key and secret are used for both sets of credentials
		airshipConfigOptions.c = airshipConfigOptions.a = airshipConfig.getAppKey();
		airshipConfigOptions.d = airshipConfigOptions.b = airshipConfig.getAppSecret();
		airshipConfigOptions.l = airshipConfig.getGcmSender();

		airshipConfigOptions.h = airshipConfig.getHostUrl();
		airshipConfigOptions.m = false;

		return airshipConfigOptions;

	}

}
