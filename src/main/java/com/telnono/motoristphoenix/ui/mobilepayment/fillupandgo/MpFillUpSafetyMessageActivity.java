/*
 * Shows a stay-in-your-vehicle safety message at the start of a fill-up and sends the user on to
 * check-in. Creation resets the connected-car session, sets the static fill-up flow flag and
 * clears the app's notifications. Continue picks the next screen from configuration and camera
 * permission, then finishes this one. Back does nothing unless returnToMainOnBack is set.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.payment.PaymentValueStore;
import com.telnono.motoristphoenix.ui.mobilepayment.MpMainActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.MpSecurityCheckBaseActionBarActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.checkin.view.MpStationInRangeCheckActivity;
import com.telnono.motoristphoenix.utils.ConnectedCarSessionHelper;
import com.telnono.motoristphoenix.utils.connectedcar.ConnectedCarPaymentsConnectionHelper;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.model.global.CheckInMethod;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.util.NoInternetViews;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class MpFillUpSafetyMessageActivity extends MpSecurityCheckBaseActionBarActivity implements View.OnClickListener {

    private MGTextView continueButton;
    private MGTextView safetyHintText;
    private PhoenixImageView safetyImageView;
    private boolean returnToMainOnBack;

    /**
     * Started for a result with request code 201 and no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MpFillUpSafetyMessageActivity.class);
        activity.startActivityForResult(intent, 201);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        setTitle(T.paymentsQrSafetyMessage.topTitle);

        continueButton = (MGTextView) findViewById(R.id.continue_button);
        safetyHintText = (MGTextView) findViewById(R.id.safety_hint_text);
        safetyImageView = (PhoenixImageView) findViewById(R.id.safety_image_view);

        continueButton.setText(T.paymentsQrSafetyMessage.buttonContinue);
        continueButton.setOnClickListener(this);
        safetyHintText.setText(T.paymentsQrSafetyMessage.textHintPrice);
        // The safety image is loaded from a URL in the mobile payments configuration.
        safetyImageView.setImageUrl(ZalmevoConfig.getConfig().getMobilePayments().getSafetyMessageImageUrl());

        // Clears any earlier connected-car session and sets the static inFillUpFlow flag to true.
        ConnectedCarSessionHelper.reset();
        ConnectedCarPaymentsConnectionHelper.inFillUpFlow = true;

        // Cancel any shown notifications.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has shown.
        notificationManager.cancelAll();
        GAEvent.StayInVehicleFillUpGoStayInVehicleSc.send();
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_mobile_payment_stay_in_your_vehicle;
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();
        showNoInternetHeaderIfNoNetwork(findViewById(android.R.id.content));
    }

    @Override
    public final void onConnected() {
        super.onConnected();
        NoInternetViews.hideNoInternetViews(findViewById(android.R.id.content));
    }

    @Override
    public final void onDisconnected() {
        super.onDisconnected();
        NoInternetViews.showNoInternetHeader(findViewById(android.R.id.content));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.continue_button:
                GAEvent.StayInVehicleFillUpGoClickContinue.send();
                // GPS check-in goes to the station range check. Any other method uses a QR code,
                // scanned when camera permission is granted and typed by hand otherwise.
                if (AppSettings.getConfig().getMobilePayments().getMainCheckInMethod().getValue().equals(CheckInMethod.GPS)) {
                    MpStationInRangeCheckActivity.start(this);
                } else {
                    // Permission is not requested here; without it the user goes straight to
                    // manual entry with the stored payment value.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        GAEvent.ScanQRFillUpGoScanQrGoManual.send("ScanQRBanner");
                        MpFillUpEnterCodeManuallyActivity.startEnterCode(this, PaymentValueStore.getPaymentValue());
                    } else {
                        MpFillUpScanQrCodeActivity.start(this);
                    }
                }
                // Finishing in every continue branch takes this screen off the back stack, so back
                // from the next screen does not return here.
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back never closes this screen the usual way; with the flag set
        // it opens the main screen instead.
        if (!returnToMainOnBack) {
            return;
        }
        MpMainActivity.start(this, null, false, true);
    }

}
