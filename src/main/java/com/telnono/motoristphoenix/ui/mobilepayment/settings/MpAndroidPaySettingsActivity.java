/*
 * Shows the Android Pay settings screen, where the edit button in the bar and the Android Pay logo
 * both start the Android Pay flow in its check-state mode after an internet check. A no-internet
 * header follows connectivity changes, and one result combination from child activities is kept
 * from the base class.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.telnono.motoristphoenix.ui.mobilepayment.MpAndroidPayActionActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.MpSecurityCheckBaseActionBarActivity;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.util.NoInternetViews;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Settings screen for the Android Pay payment method.
 */
public class MpAndroidPaySettingsActivity extends MpSecurityCheckBaseActionBarActivity implements View.OnClickListener {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MpAndroidPaySettingsActivity.class);
        activity.startActivityForResult(intent, 201);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        setTitles(T.paymentsSelectPayment.topTitleAndroidPay, null);
        // The secondary button in the bar gets an edit icon and, like the logo below, sends taps
        // to onClick.
        this.secondaryButton.setImageResource(R.drawable.edit_label_icon);
        this.secondaryButton.setOnClickListener(this);


        this.secondaryButton.setVisibility(View.VISIBLE);

        ImageView imageView = (ImageView) findViewById(R.id.mp_settings_logo);
        imageView.setImageResource(R.drawable.android_pay_button);
        imageView.setOnClickListener(this);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_mp_payments_settings;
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
    public void onClick(View v) {
        // Both clickable views share this handler, so the view passed in is not checked; without
        // connectivity nothing starts.
        if (!checkInternetWithDialog((DialogListener) null))
            return;

        MpAndroidPayActionActivity.start(this, MpAndroidPayActionActivity.AndroidPayAction.CHECK_STATE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 201 together with result code 80 is kept from the base class; every
        // other combination is passed on to super.
        if (requestCode != 201 || resultCode != 80){
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
