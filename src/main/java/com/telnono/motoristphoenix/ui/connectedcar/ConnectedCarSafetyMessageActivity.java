/*
 * Shows the safety notice with a continue button ahead of the station range check. Creation sets
 * titles, texts and an animated image, calls ConnectedCarSessionHelper.initialize, raises
 * ConnectedCarPaymentsConnectionHelper.safetyMessageDisplayed and cancels all of the app's
 * notifications. Continue only proceeds, finishing this screen, while the network is available;
 * otherwise the no-internet popup shows and the user stays. navigateToPayment sets the static
 * ConnectedCarPaymentsConnectionHelper.a before handing over to the base class.
 */
package com.telnono.motoristphoenix.ui.connectedcar;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telnono.motoristphoenix.utils.ConnectedCarSessionHelper;
import com.telnono.motoristphoenix.utils.connectedcar.ConnectedCarAnalytics;
import com.telnono.motoristphoenix.utils.connectedcar.ConnectedCarPaymentsConnectionHelper;
import com.cynovia.common.T;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Displays the safety message with the continue button
 */
public class ConnectedCarSafetyMessageActivity extends BaseConnectedCarActionBarActivity implements View.OnClickListener {

    private MGTextView continueButton;
    private MGTextView messageView;
    private GifImageView safetyImageView;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ConnectedCarSafetyMessageActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        // Set before super.onCreateBase so the base class already sees it during its own setup.
        carFlowEnabled = true;
        super.onCreateBase(savedInstanceState);
        setTitles(T.connectedCar.safetyMessageTitle,
                T.connectedCar.safetyMessageSubtitle
        );

        continueButton = (MGTextView) findViewById(R.id.continue_button);
        messageView = (MGTextView) findViewById(R.id.message);
        safetyImageView = (GifImageView) findViewById(R.id.safety_image_view);

        continueButton.setText(T.paymentsQrSafetyMessage.buttonContinue);
        continueButton.setOnClickListener(this);
        messageView.setText(T.connectedCar.safetyMessageContent);

        safetyImageView.setImageResource(R.drawable.mp_gif_1);
        // These steps run on every creation of this screen. The flag is a public static, so it
        // stays set for other code after this activity is gone. NotificationManager.cancelAll then
        // clears every notification this app has posted, not only connected-car ones.
        ConnectedCarSessionHelper.initialize();
        ConnectedCarPaymentsConnectionHelper.safetyMessageDisplayed = true;
        ((NotificationManager) this.getSystemService(Activity.NOTIFICATION_SERVICE)).cancelAll();
        GAEvent.CCShowSafetyMessage.send(ConnectedCarAnalytics.getCarBrand());
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_connectedcar_safety_message;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.continue_button:
                // Connectivity is checked at click time, not at creation. Finishing after the
                // launch keeps back navigation from returning to the notice.
                if (NetworkUtils.isNetworkAvailable()) {
                    GAEvent.CCSafetyMessageScreenAcceptSafetyMessage.send(ConnectedCarAnalytics.getCarBrand());
                    ConnectedCarMpStationInRangeCheckActivity.launch(ConnectedCarSafetyMessageActivity.this);
                    finish();
                } else {
                    showPopup(ConnectedCarGenericPopupFragment.ConnectedCarPopupType.NO_INTERNET);
                }
                break;
        }
    }


    @Override
    protected final void onResumeBase() {
        super.onResumeBase();
        // Checked on every resume: when offline, the base class's secondaryButton is shown, and
        // nothing here hides it again once connectivity returns.
        if (!NetworkUtils.isNetworkAvailable()) {
            secondaryButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected final void navigateToPayment() {
        // Set before the super call so the flag is already true while the base navigation runs.
        ConnectedCarPaymentsConnectionHelper.a = true;
        super.navigateToPayment();
    }
}
