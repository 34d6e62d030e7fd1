/*
 * Lists the payment methods available from the user session and lets the user pick one to
 * register, then starts the PayPal or Android Pay flow for it. The picked method is kept in a
 * field that survives recreation through the saved instance state, so when the flow returns result
 * code 80 the analytics event can name the method. A no-internet header is shown or hidden as
 * connectivity changes.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.telnono.motoristphoenix.ui.mobilepayment.MpAndroidPayActionActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.MpPaypalActionActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.MpSecurityCheckBaseActionBarActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.common.MpActivityHelper;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PasswordCipher;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PaymentMethod;
import com.telnono.motoristphoenix.ui.mobilepayment.settings.adapter.PaymentMethodsAdapter;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.util.NoInternetViews;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Screen for choosing a payment method to add.
 */
public class MpAddPaymentMethodActivity extends MpSecurityCheckBaseActionBarActivity implements PasswordCipher.PaymentMethodSelectionListener {

    private PaymentMethodsAdapter adapter;
    private PaymentMethod selectedPaymentMethod;
    /**
     * Bundle key under which selectedPaymentMethod is saved and restored across recreation.
     */
    private static final String STATE_SELECTED_PAYMENT_METHOD = "selectedPaymentMethod";

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MpAddPaymentMethodActivity.class);
        // Callers receive this screen's result in their onActivityResult under request code 201.
        activity.startActivityForResult(intent, 201);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the method picked before recreation; on a first start the field stays null
            // until onPaymentMethodSelected runs.
            selectedPaymentMethod = (PaymentMethod) savedInstanceState.getSerializable(STATE_SELECTED_PAYMENT_METHOD);
        }
        setTitles(T.paymentsSettingsPaymentMethods.addPaymentTitle, null);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.mp_payments_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new PaymentMethodsAdapter(this, null, false);
        recyclerView.setAdapter(adapter);

        // Edit mode is turned off, and the methods that MpUserSession reports as available decide
        // what the user can pick.
        this.adapter.setEditMode(false);
        this.adapter.setPaymentMethods(MpUserSession.getInstance().getAvailablePaymentMethods());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(STATE_SELECTED_PAYMENT_METHOD, selectedPaymentMethod);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_mp_settings_payments;
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();
        // Checked on every resume, since connectivity may have changed while the screen was
        // hidden.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code counts here; only result code 80 sends the attached event, using the
        // method stored at selection time.
        if (resultCode == 80){
            GAEvent.SettingsPaymentMethodAttached.send(this.selectedPaymentMethod.getName());
        }
    }

    @Override
    public final void onPaymentMethodSelected(PaymentMethod paymentMethod) {

        // Does nothing when the connectivity check fails, so no state is reset and no event is
        // sent.
        if (!checkInternetWithDialog((DialogListener) null))
            return;

        // Helper state is reset before a new flow starts, and the selection is stored before the
        // child activity launches so onActivityResult can read it.
        MpActivityHelper.resetState();

        selectedPaymentMethod = paymentMethod;

        GAEvent.SettingsPaymentAddMethod.send(paymentMethod.getName());

        // Only PAYPAL and ANDROID start a flow; any other method is stored and tracked but opens
        // nothing.
        switch (paymentMethod) {
            case PAYPAL:
                MpPaypalActionActivity.start(this, MpPaypalActionActivity.PayPalAction.REGISTER);
                break;
            case ANDROID:
                MpAndroidPayActionActivity.start(this, MpAndroidPayActionActivity.AndroidPayAction.REGISTER);
                break;
        }
    }

}
