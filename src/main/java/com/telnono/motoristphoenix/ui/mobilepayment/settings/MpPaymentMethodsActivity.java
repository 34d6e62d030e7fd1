/*
 * Lists the user's payment methods from MpUserSession in a RecyclerView, with an add button shown
 * only when more methods are available than the user already has. On create it either binds
 * straight from the session cache or fetches through PaymentMethodsBusiness, covering the screen
 * with a touch-swallowing loading layout until PaymentMethodsLoadCallback binds the refreshed data
 * or shows an error dialog whose button closes the screen. Tapping a method opens the PayPal or
 * Android Pay settings screen after an internet check, and a child returning result 80 to request
 * 201 forces a refetch. Subclasses reuse adapter and setLoadingVisible and may replace
 * setupRecyclerView.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.telnono.motoristphoenix.business.payment.PaymentMethodsBusiness;
import com.telnono.motoristphoenix.ui.mobilepayment.MpSecurityCheckBaseActionBarActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PasswordCipher;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PaymentMethod;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper;
import com.telnono.motoristphoenix.ui.mobilepayment.settings.adapter.PaymentMethodsAdapter;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.sitibv.zalmevo.china.R;

public class MpPaymentMethodsActivity
        extends MpSecurityCheckBaseActionBarActivity
        implements PasswordCipher.PaymentMethodSelectionListener, PaymentMethodsAdapter.PaymentMethodsAdapterListener {

    /**
     * Protected so a subclass can build its own adapter in setupRecyclerView; loadPaymentMethods
     * and the load callback bind to whatever adapter is set.
     */
    protected PaymentMethodsAdapter adapter;
    private View loadingLayout;

    public static void start(Activity currentActivity) {
        Intent intent = new Intent(currentActivity, MpPaymentMethodsActivity.class);
        currentActivity.startActivityForResult(intent, 201);
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        setTitles(T.paymentsSettingsPaymentMethods.topTitle, null);

        // Must run before loadPaymentMethods, because the cached path binds to adapter at once;
        // loadingLayout must likewise be found before loading, since setLoadingVisible uses it.
        setupRecyclerView();

        loadingLayout = findViewById(R.id.mp_payments_loading_layout);
        // Swallow touches while the loading layout is shown
        loadingLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The loader view is switched on here and nothing in this class hides it again; hiding the
        // overlay is done by setLoadingVisible on loadingLayout.
        findViewById(R.id.mp_payments_loader_view).setVisibility(View.VISIBLE);

        loadPaymentMethods(false);
    }

    @Override
    protected final void onDestroyBase() {
        super.onDestroyBase();
        // Clears the listener so the load callback, an inner class tied to this activity, is not
        // called after the activity is destroyed.
        PaymentMethodsBusiness.removeListener();
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_mp_settings_payments;
    }

    protected void setupRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.mp_payments_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The chooser subclass replaces this with a three-argument adapter constructor.
        adapter = new PaymentMethodsAdapter(this, this, false, false);
        recyclerView.setAdapter(adapter);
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

    /**
     * Fetches only when no available methods are cached or an update is forced. Otherwise it binds
     * straight from the session. After a fetch, onLoaded binds the fresh cache directly.
     */
    private void loadPaymentMethods(boolean forceUpdate) {
        MpUserSession model = MpUserSession.getInstance();
        // Example: with forceUpdate false and three available methods cached, the fetch is skipped
        // and the list is bound at once without the loading layout; with an empty cache or
        // forceUpdate true, a fetch runs instead.
        if (model.getAvailablePaymentMethods().isEmpty() || forceUpdate) {
            setLoadingVisible(true);
            // The listener is set before the fetch starts so the callback is in place when the
            // result arrives.
            PaymentMethodsBusiness.setPaymentMethodsListener(new PaymentMethodsLoadCallback());
            PaymentMethodsBusiness.fetchPaymentMethods(forceUpdate);
            return;
        }
        // Example: three available methods and two user methods gives 3 > 2, so the add button is
        // shown; two and two hides it.
        adapter.setAddButtonVisible(model.getAvailablePaymentMethods().size() > model.getUserPaymentMethods().size());
        adapter.setPaymentMethods(model.getUserPaymentMethods());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result 80 on request 201 forces a refetch; every result, including that one, still
        // goes on to the base class.
        if (requestCode == 201 && resultCode == 80) {
            loadPaymentMethods(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPaymentMethodSelected(PaymentMethod paymentMethod) {
        // With no connection checkInternetWithDialog returns false and no settings screen is
        // opened.
        if (!checkInternetWithDialog((DialogListener) null)) {
            return;
        }
        switch (paymentMethod) {
            case PAYPAL:
                MpPaypalSettingsActivity.start(MpPaymentMethodsActivity.this);
                break;
            case ANDROID:
                MpAndroidPaySettingsActivity.start(MpPaymentMethodsActivity.this);
                break;
            // Payment methods other than PAYPAL and ANDROID do nothing here.
            default:
                break;
        }
    }

    @Override
    public final void onAddPaymentMethodClick() {
        MpAddPaymentMethodActivity.start(MpPaymentMethodsActivity.this);
    }

    /**
     * While visible, loadingLayout swallows every touch through its listener, so the list
     * underneath cannot be used.
     */
    protected final void setLoadingVisible(boolean enabled) {
        loadingLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    private class PaymentMethodsLoadCallback implements PaymentMethodsBusiness.PaymentMethodsListener {
        @Override
        public final void onPaymentMethodsLoaded() {
            MpUserSession model = MpUserSession.getInstance();
            adapter.setAddButtonVisible(model.getAvailablePaymentMethods().size() > model.getUserPaymentMethods().size());
            adapter.setPaymentMethods(model.getUserPaymentMethods());
            setLoadingVisible(false);
        }

        @Override
        public final void onPaymentMethodsError(int errorCode) {
            DialogUtils.showDialog(MpPaymentMethodsActivity.this, WalletErrorMapper.getError(errorCode), new DialogListener() {
                @Override
                public final void onPositiveButtonClick() {
                    MpPaymentMethodsActivity.this.finish();
                }
            });
            setLoadingVisible(false);
        }
    }
}
