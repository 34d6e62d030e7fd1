/*
 * Shared base for the loyalty tutorial screens: it fills the tutorial image, the play icon and
 * three text rows from ZalmevoConfig and T, and handles taps on the play icon and the pick-card
 * button. On every resume it calls the subclass's loadData. startLocationTracking builds a
 * location request whose fixes are posted to the UI thread and turned into a nearest-station
 * lookup, with the result going to showStation or showFailure. Pausing empties the listener holder
 * and stopping halts updates, so tracking has to start again after the next resume.
 */
package com.telnono.motoristphoenix.ui.loyalty.loyaltytutorial;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.ZalmevoBusinessUtils;
import stationsearch.StationsRequestParam;
import com.telnono.motoristphoenix.ui.mobilepayment.ActivityResultHandler;
import com.telnono.motoristphoenix.ui.mobilepayment.common.ActivityHelper;
import com.telnono.motoristphoenix.ui.ralvetor.RalveTorActivity;
import com.cynovia.common.T;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.ValueHolder;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.YoutubeLauncher;
import location.LocationListenerAdapter;
import com.cynovia.common.util.location.LocationProvider;
import com.cynovia.common.util.location.LocationRequest;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Base activity for the loyalty tutorial screens.
 */
public abstract class AbstractLoyaltyTutorialActivity extends BaseActionBarActivity implements View.OnClickListener {
    
    /**
     * Assigned in onCreateBase; the layout must contain loyalty_tutorial_pick_card_button, or the
     * setOnClickListener call there fails.
     */
    protected View pickCardButton;
    
    /**
     * Created together with locationRequest in startLocationTracking, so whenever locationRequest
     * is non-null this holder is non-null too; onPauseBase empties it but keeps the request.
     */
    protected ValueHolder<LocationListenerAdapter> locationListenerRef;
    protected LocationRequest locationRequest;
    public class ActivityLocationListener extends LocationListenerAdapter {
        private AbstractLoyaltyTutorialActivity activity;

        public ActivityLocationListener(AbstractLoyaltyTutorialActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLocationChanged(final Location location) {
            // Posts only when an activity was supplied, so the subclass callbacks that follow can
            // touch views on the UI thread.
            if (activity != null) {

                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Calls the enclosing activity's onLocationUpdate, which ignores null
                        // locations.
                        onLocationUpdate(location);
                    }
                });
            }
        }
    }
    
    public AbstractLoyaltyTutorialActivity() {
        // Done in the constructor so every subclass has the helper before any lifecycle method
        // runs.
        addActivityHelper(new ActivityHelper(this));
    }

    @Override
    protected void onCreateBase(Bundle bundle) {
        super.onCreateBase(bundle);
        
        // Every one of these ids must exist in the subclass's layout from getLayoutResId, because
        // none of the lookups is checked for null.
        PhoenixImageView tutorialImage = (PhoenixImageView) findViewById(R.id.loyalty_tutorial_image);
        ImageView playIcon = (ImageView) findViewById(R.id.loyalty_tutorial_play_icon_view);
        MGTextView title1 = (MGTextView) findViewById(R.id.row_one_title);
        MGTextView description1 = (MGTextView) findViewById(R.id.row_one_description);
        MGTextView title2 = (MGTextView) findViewById(R.id.row_two_title);
        MGTextView description2 = (MGTextView) findViewById(R.id.row_two_description);
        MGTextView title3 = (MGTextView) findViewById(R.id.row_three_title);
        MGTextView description3 = (MGTextView) findViewById(R.id.row_three_description);
        pickCardButton = findViewById(R.id.loyalty_tutorial_pick_card_button);
        
        playIcon.setOnClickListener(this);
        pickCardButton.setOnClickListener(this);
        
        // A null or empty image URL hides the image instead of loading it.
        String imgUrl = ZalmevoConfig.getLoyaltyConfig().getVideoImageUrl();
        if (imgUrl != null && !"".equals(imgUrl)) {
            tutorialImage.setImageUrl(imgUrl);
        } else {
            tutorialImage.setVisibility(View.GONE);
        }
        
        String videoUrl = ZalmevoConfig.getLoyaltyConfig().getVideoUrl();
        playIcon.setVisibility( ! StringUtils.isEmpty(videoUrl) ? View.VISIBLE : View.GONE);
        
        //Text setup
        setTitles(T.solNoCard.topTitle,
                T.solNoCard.topSubtitle);
        
        title1.setText(T.solNoCard.contentTitle1);
        // The descriptions are HTML strings rendered through Html.fromHtml; the titles are set as
        // plain text.
        description1.setText(Html.fromHtml(T.solNoCard.contentDescription1));
        
        title2.setText(T.solNoCard.contentTitle2);
        description2.setText(Html.fromHtml(T.solNoCard.contentDescription2));
        
        title3.setText(T.solNoCard.contentTitle3);
        description3.setText(Html.fromHtml(T.solNoCard.contentDescription3));
    }
    
    @Override
    protected final void onStopBase() {
        super.onStopBase();
        if (locationRequest != null) {
            // Null until startLocationTracking first runs, so a screen that never tracks skips
            // this step.
            locationRequest.stopUpdates();
        }
    }
    
    @Override
    protected final void onResumeBase() {
        super.onResumeBase();
        // Runs on every resume, so a subclass whose loadData starts tracking rebuilds the listener
        // that onPauseBase cleared.
        loadData();
    }
    
    @Override
    protected final void onPauseBase() {
        super.onPauseBase();
        if(locationListenerRef != null) {
            // Emptying the holder leaves the request running; on the next startLocationTracking
            // the empty holder causes a new listener and request to be built.
            locationListenerRef.clear();
        }
    }
    
    protected abstract void loadData();
    
    protected abstract void showStation(Station station);
    
    protected abstract void showFailure(WebServiceFailure exception);

    public final void startLocationTracking() {
        
        // The listener, holder and request are created once and reused on later calls, and made
        // again once onPauseBase has cleared the holder; the hook below still runs every time.
        if (locationRequest == null || !locationListenerRef.hasValue()) {
            ActivityLocationListener listener = new ActivityLocationListener(this);
            locationListenerRef = new ValueHolder<LocationListenerAdapter>(listener);
            locationRequest = new LocationRequest(null, locationListenerRef);
        }
         
        // Runs even when the existing request is reused, so an override that starts the request
        // here is called on every tracking start.
        onLocationTrackingStarted();
    }
    
    /**
     * Empty by default; a subclass overrides it to start locationRequest, which is already
     * non-null when this runs.
     */
    protected void onLocationTrackingStarted() {
        
    }
    
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.loyalty_tutorial_pick_card_button) {
            // Will lead to the station selection activity
            RalveTorActivity.startWithOfferId(this, null);            
        } else if (id == R.id.loyalty_tutorial_play_icon_view) {
            GAEvent.SOLNoCardLoyaltyPlayMovie.send();
            // The video id is taken from the configured URL at click time.
            YoutubeLauncher.launchVideo(this, StringUtils.extractYoutubeId(ZalmevoConfig.getLoyaltyConfig().getVideoUrl()));
        }
    }
    
    public final void onLocationUpdate(Location location) {
        if (location != null) {
            // Searches around the fix's latitude and longitude, using the search radius from the
            // loyalty config.
            StationsRequestParam ralveTorRequest = new StationsRequestParam(location.getLatitude(), location
                    .getLongitude(), "0", ZalmevoConfig.getLoyaltyConfig().getRalveTor().getSearchRadius());
            
            WebServiceCallback<Station> callback = new WebServiceCallback<Station>() {
                
                @Override
                public void onSuccess(Station s) {
                    showStation(s);
                }
                
                @Override
                public void onFailure(WebServiceFailure exception) {
                    showFailure(exception);
                }
            };
            // Each location fix starts its own lookup, so several fixes can each lead to a
            // showStation or showFailure call.
            ZalmevoBusinessUtils.findNearestStation(ralveTorRequest, callback);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent arg2) {
        // Only this exact request and result pair shows the map-not-working alert; other results
        // equal to 12 go to ActivityResultHandler, and any other result is ignored here.
        if (1029 == requestCode && 7345 == resultCode) {
            GenericDialogParam gParam = new GenericDialogParam();
            gParam.setDialogText(T.ralveTor.mapNoWorking);
            gParam.setDialogPositiveButtonText(T.generalAlerts.alertButtonOk);
            DialogUtils.showDialog(this, gParam, null);
        } else if (resultCode == 12) {
            ActivityResultHandler.handleResult(this, requestCode, resultCode);
        }
    }
}
