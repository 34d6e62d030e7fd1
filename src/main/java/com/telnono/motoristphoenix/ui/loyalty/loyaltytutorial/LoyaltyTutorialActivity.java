package com.telnono.motoristphoenix.ui.loyalty.loyaltytutorial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cynovia.common.T;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.location.LocationRequest;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * The activity that gives the information of the Loyalty.
 * 
 */
public class LoyaltyTutorialActivity extends AbstractLoyaltyTutorialActivity {
    
    private MGTextView pickCardTitle;

    private MGTextView pickCardSubtitle;
	
    /**
     * Starts the LoyaltyTutorialActivity with no return value.
     * @param activity
     */
    public static void start(Activity activity) {
		Intent intent = new Intent(activity, LoyaltyTutorialActivity.class);
		activity.startActivity(intent);
	}
	
    /**
     * Starts the LoyaltyTutorialActivity for a result with request code 201.
     * 
     * @param activity The activity to start from.
     */
    public static void startForResult(Activity activity) {
        Intent intent = new Intent(activity, LoyaltyTutorialActivity.class);
        // The caller's onActivityResult has to match request code 201.
        activity.startActivityForResult(intent, 201);
    }
    
    @Override
    protected final void onCreateBase(Bundle bundle) {
        super.onCreateBase(bundle);
        pickCardTitle = (MGTextView) findViewById(R.id.loyalty_tutorial_pick_card_btn_title);
        pickCardSubtitle = (MGTextView) findViewById(R.id.loyalty_tutorial_pick_card_btn_subtitle);
        subTitleView.setVisibility(View.VISIBLE);
        // Only the title is set here; the subtitle is filled once a nearest station is known.
        pickCardTitle.setText(T.solNoCard.buttonGetCardTitle);
    }
	
    @Override
    protected final int getLayoutResId() {
		return R.layout.activity_loyalty_tutorial;
	}
    
    @Override
    protected final void loadData() {
        // Runs on every resume; the base class builds the location request only once.
        startLocationTracking();
    }
    
    @Override
    public final void onLocationTrackingStarted() {
        // locationRequest is non-null here because startLocationTracking creates it before calling
        // this hook. The null is the timeout Listener, which this screen does not need; fixes go to
        // the listener held in locationListenerRef.
        locationRequest.start((LocationRequest.Listener) null);
    }
    
    @Override
    protected final void showStation(Station station) {
        // Update buttons data
        String distance = station.getDistance();
        pickCardTitle.setText(T.solNoCard.buttonGetCardTitle);
        String buttonGetCardSubtitle = T.solNoCard.buttonGetCardSubtitle;
        pickCardSubtitle.setVisibility(View.VISIBLE);
        // The station distance is inserted into the subtitle format string.
        pickCardSubtitle.setText(StringUtils.format(buttonGetCardSubtitle, distance));
    }
    
    @Override
    protected final void showFailure(WebServiceFailure error) {
        // On failure the error is only logged; the button keeps the title without a distance.
        error.notifyListeners();
    }
}
