/*
 * Shows the nearest station under the pick-card button of a loyalty tutorial screen, based on the
 * device location. loadData first puts the station panel into a loading state. It then uses the
 * last known location at once, starts location tracking when permission and location services
 * allow it, or hides the panel. Tracking starts a location request with a five-second timeout and
 * this activity as listener. A station result fills the panel through showStation, while a lookup
 * failure or a timeout hides it through hideStationInfo.
 */
package com.telnono.motoristphoenix.ui.loyalty.loyaltytutorial;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.cynovia.common.T;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.util.location.LocationProvider;
import com.cynovia.common.util.location.LocationRequest;
import com.cynovia.common.util.MockLocationUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

public class LoyaltyTutorialNlActivity extends AbstractLoyaltyTutorialActivity implements LocationRequest.Listener {

	private View loaderView;
	private View stationDetailsView;
	private MGTextView titleText;
	private MGTextView stationText;
	private View arrowView;

	public static void start(Activity context) {
		Intent intent = new Intent(context, LoyaltyTutorialNlActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Callers tell this launch apart in onActivityResult by request code 201.
	 */
	public static void startForResult(Activity context) {
		Intent intent = new Intent(context, LoyaltyTutorialNlActivity.class);
		context.startActivityForResult(intent, 201);
	}

	@Override
	protected final void onCreateBase(Bundle savedInstanceState) {
		super.onCreateBase(savedInstanceState);

		loaderView = findViewById(R.id.loyalty_tutorial_pick_card_loader);
		stationDetailsView = findViewById(R.id.loyalty_tutorial_pick_card_station_details);
		titleText = (MGTextView) findViewById(R.id.loyalty_tutorial_pick_card_title);
		MGTextView pickCardBottomButton = (MGTextView) findViewById(R.id.loyalty_tutorial_pick_card_more_stations);
		stationText = (MGTextView) findViewById(R.id.loyalty_tutorial_pick_card_station);
		arrowView = findViewById(R.id.loyalty_tutorial_pick_card_arrow);

		titleText.setText(T.shortcutItems.ralveTor);

		pickCardBottomButton.setText(T.solNoCard.buttonFindNearestStation);
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.activity_loyalty_tutorial_nl;
	}

	@Override
	protected final void loadData() {
		// Loading state: the button gets its border and the title and station area are shown with
		// only the loader inside. Station text and arrow stay hidden until showStation fills them.
		pickCardButton.setBackgroundResource(R.drawable.button_border_light_gray);
		titleText.setVisibility(View.VISIBLE);
		stationDetailsView.setVisibility(View.VISIBLE);
		loaderView.setVisibility(View.VISIBLE);
		stationText.setVisibility(View.GONE);
		arrowView.setVisibility(View.GONE);

		// A cached location skips tracking entirely. Without one, tracking needs both the
		// fine-location permission and enabled location services. Otherwise the panel is hidden
		// instead of being left on the loader.
		Location lastKnownLocation = LocationProvider.getLastLocation();
		if (lastKnownLocation != null) {
			onLocationUpdate(lastKnownLocation);
		} else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && MockLocationUtils.isLocationEnabled()) {
			startLocationTracking();
		} else {
			hideStationInfo();
		}
	}

	@Override
	public final void onLocationTrackingStarted() {
		// The 5000 ms timeout is set before start, so a request that gets no fix within five
		// seconds ends in onLocationTimeout.
		locationRequest.setTimeout(5000L);
		locationRequest.start(this);
	}

	private void hideStationInfo() {
		// Resource ID 0 removes the button background, so the border goes away together with the
		// title and station area.
		pickCardButton.setBackgroundResource(0);
		titleText.setVisibility(View.GONE);
		stationDetailsView.setVisibility(View.GONE);
	}

	@Override
	protected final void showStation(final Station station) {
		String stationName = station.getName();
		String stationDistance = station.getDistance();
		// For a station named "A1" with distance "2 km" this yields "A1, 2 km".
		stationText.setText(StringUtils.format("%s, %s", stationName, stationDistance));

		pickCardButton.setBackgroundResource(R.drawable.button_border_light_gray);
		titleText.setVisibility(View.VISIBLE);
		stationDetailsView.setVisibility(View.VISIBLE);
		loaderView.setVisibility(View.GONE);
		stationText.setVisibility(View.VISIBLE);
		arrowView.setVisibility(View.VISIBLE);
	}

	@Override
	protected final void showFailure(WebServiceFailure error) {
		hideStationInfo();
	}

	@Override
	public final void onLocationTimeout() {
		// The view changes are posted with runOnUiThread so they run on the main thread, whichever
		// thread reports the timeout.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				hideStationInfo();
			}
		});
	}

}
