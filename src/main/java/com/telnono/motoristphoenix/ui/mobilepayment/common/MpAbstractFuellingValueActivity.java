/*
 * Builds a screen listing fuelling amounts. onCreateBase wires a RecyclerView to a
 * FuellingValueAdapter that is handed the paymentValues list. It then asks PaymentValueStore for
 * the values asynchronously and appends them to that list when they arrive. Losing and regaining
 * the network shows and hides a no-internet header over the content view. The layout and creation
 * steps are final, so subclasses can only react to adapter selections and clicks.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.common;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telnono.motoristphoenix.business.payment.PaymentValueStore;
import com.telnono.motoristphoenix.ui.mobilepayment.MpSecurityCheckBaseActionBarActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.settings.adapter.FuellingValueAdapter;
import com.cynovia.common.T;
import com.cynovia.common.model.global.PaymentValue;
import com.cynovia.common.util.NoInternetViews;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.core.callback.SingleResponseCallback;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

public abstract class MpAbstractFuellingValueActivity extends MpSecurityCheckBaseActionBarActivity implements View.OnClickListener, FuellingValueAdapter.AdapterSelectionListener {

    /**
     * This is the same list instance given to the adapter. It starts empty and is filled only by
     * the load callback in onCreateBase, so code that reads it before that callback runs sees no
     * entries.
     */
    protected List<PaymentValue> paymentValues = new ArrayList<>();

    protected MGTextView helpText;

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_fuel_price_amount_selector;
    }

    protected FuellingValueAdapter adapter;


    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        // The analytics event is sent only when the launching intent carries a "ParentSc" string
        // extra, which is passed on as the event value.
        if (getIntent() != null && getIntent().getStringExtra("ParentSc") != null)
            GAEvent.SetAmountFillUpGoSetAmountSc.send(getIntent().getStringExtra("ParentSc"));
        adapter = new FuellingValueAdapter(this, paymentValues);
        adapter.setSelectionListener(this);
        setTitles(T.paymentsFuellingValue.topTitle, T.paymentsFuellingValue.topSubtitle);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view_fuel_filters);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        this.helpText = (MGTextView) findViewById(R.id.mp_fuelling_amount_help);
        this.helpText.setText(T.paymentsFuellingValue.textDispenseAmountTip);
        helpText.setVisibility(View.VISIBLE);
        // Loading is asynchronous and only success is handled. Each success appends to the
        // existing entries instead of replacing them, then tells the adapter to redraw.
        PaymentValueStore.loadPaymentValues(new SingleResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                final List<PaymentValue> value = (List<PaymentValue>) o;
                paymentValues.addAll(value);
                adapter.notifyDataSetChanged();
            }
        });
        // The network is checked once at creation so that a screen opened offline shows the header
        // at once; later changes arrive through onDisconnected and onConnected.
        if (!NetworkUtils.isNetworkAvailable()) {
            NoInternetViews.showNoInternetHeader(findViewById(android.R.id.content));
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public final void onDisconnected() {
        super.onDisconnected();
        NoInternetViews.showNoInternetHeader(findViewById(android.R.id.content));
    }

    @Override
    public final void onConnected() {
        super.onConnected();
        NoInternetViews.hideNoInternetViews(findViewById(android.R.id.content));
    }
}
