/*
 * Receives push intents, logs each one, and hands it to AirshipHelper before the base receiver.
 * The two overridden hooks forward to AirshipHelper initialization and to result handling with
 * this broadcast's result code and data.
 */
package com.cynovia.common.service.urbanairship;

import android.content.Context;
import android.content.Intent;

import com.cynovia.common.util.IntentFormatter;
import com.urbanairship.push.BaseIntentReceiver;
import com.urbanairship.push.PushMessage;

public class UrbanAirshipPushReceiver extends BaseIntentReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		// Logging runs before the null check, so IntentFormatter.format also receives null
		// intents.
		AirshipHelper.log("onReceive " + IntentFormatter.format(intent));

		if (intent == null) {
			return;
		}

		PushMessage pm = (PushMessage) intent.getParcelableExtra("com.urbanairship.push.EXTRA_PUSH_MESSAGE");
		if ((pm != null) && (pm.h() != null)) {
			String actions = "actions1: " + pm.h();
		}

		// AirshipHelper sees the intent before the base class processes it.
		AirshipHelper.handleIntent(context, intent);
		super.onReceive(context, intent);
	}

	@Override
	protected final void a() {
		AirshipHelper.initialize();
	}

	@Override
	protected final void b() {
		// Passes the broadcast's current result code and result data.
		AirshipHelper.handleResult(getResultCode(), getResultData());
	}
}
