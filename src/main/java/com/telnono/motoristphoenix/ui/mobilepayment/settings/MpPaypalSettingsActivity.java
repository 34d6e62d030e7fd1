/*
 * Shows the PayPal settings screen, where tapping either the edit icon in the secondary action bar
 * button or the PayPal logo opens MpPaypalActionActivity in UPDATE mode. Each tap first needs an
 * internet connection and resets MpActivityHelper state. onActivityResult keeps result 80 for
 * request 201 away from the base class. onStartBase and onStopBase register and unregister the
 * content view with ViewUtils as a pair.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.telnono.motoristphoenix.ui.mobilepayment.MpPaypalActionActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.MpSecurityCheckBaseActionBarActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.common.MpActivityHelper;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.sitibv.zalmevo.china.R;

public class MpPaypalSettingsActivity extends MpSecurityCheckBaseActionBarActivity implements View.OnClickListener {


    /**
     * Request code 201 is the code MpPaymentMethodsActivity checks, together with result 80, to
     * force a reload of the list.
     */
    public static void start(Activity currentActivity){
        Intent intent = new Intent(currentActivity, MpPaypalSettingsActivity.class);
        currentActivity.startActivityForResult(intent, 201);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        setTitles(T.paymentsSelectPayment.topTitlePaypal, null);

        // secondaryButton comes from the base class; here it gets the edit icon, this click
        // listener, and is made visible.
        secondaryButton.setImageResource(R.drawable.edit_label_icon);
        secondaryButton.setOnClickListener(this);
        secondaryButton.setVisibility(View.VISIBLE);

        ImageView payPalLogo = (ImageView) findViewById(R.id.mp_settings_logo);
        // The logo shares the same listener, and onClick does not check the view id, so both taps
        // do the same thing.
        payPalLogo.setOnClickListener(this);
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
    public final void onStopBase() {
        super.onStopBase();
        ViewUtils.unregisterView(findViewById(android.R.id.content));
    }

    @Override
    public final void onStartBase() {
        super.onStartBase();
        ViewUtils.registerView(findViewById(android.R.id.content));
    }

    @Override
    public void onClick(View view) {
        // Without a connection a dialog is shown and neither the state reset nor the PayPal action
        // screen happens.
        if(!checkInternetWithDialog((DialogListener) null)) {
            return;
        }
        // The helper state is reset before the PayPal action screen starts, so that screen begins
        // from a reset state.
        MpActivityHelper.resetState();
        MpPaypalActionActivity.start(MpPaypalSettingsActivity.this, MpPaypalActionActivity.PayPalAction.UPDATE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result 80 for request 201 is not passed on to the base class
        if (requestCode != 201 || resultCode != 80) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
