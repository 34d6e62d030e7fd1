/*
 * Connected-car screen that lets the user pick a fuelling amount from a grid. It turns on the car
 * flow before the base setup and loads the payment values once the grid has been laid out. A
 * selection is stored through PaymentValueStore, and the safety message screen opens from that
 * callback. It suppresses the no-internet popup and marks the payment route taken on unplug as
 * coming from the car flow.
 */
package com.telnono.motoristphoenix.ui.connectedcar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridView;

import com.telnono.motoristphoenix.business.payment.PaymentValueStore;
import com.telnono.motoristphoenix.ui.connectedcar.keyboard.PaymentValueAdapter;
import com.telnono.motoristphoenix.utils.connectedcar.ConnectedCarAnalytics;
import com.telnono.motoristphoenix.utils.connectedcar.ConnectedCarPaymentsConnectionHelper;
import com.cynovia.common.T;
import com.cynovia.common.model.global.PaymentValue;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.core.callback.SingleResponseCallback;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

public class ConnectedCarFuellingValueActivity extends BaseConnectedCarActionBarActivity implements PaymentValueAdapter.ValueSelectedListener {

    PaymentValueAdapter valueAdapter;
    /**
     * Filled from the load callback; the same list instance is handed to the adapter.
     */
    List<PaymentValue> values = new ArrayList<>();

    GridView valuesGrid;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ConnectedCarFuellingValueActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        // Must be set before super.onCreateBase, because the base reads it there to decide on vehicle
        // data.
        carFlowEnabled = true;

        super.onCreateBase(savedInstanceState);

        setTitles(T.connectedCar.fuellingValueTitle, T.connectedCar.fuellingValueSubtitle);

        valuesGrid = (GridView) findViewById(R.id.fuelling_values_gridview);

        // Loading starts on the grid's first global layout pass, and the listener removes itself,
        // so values are requested once.
        ViewTreeObserver vto = valuesGrid.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                final ConnectedCarFuellingValueActivity activity = ConnectedCarFuellingValueActivity.this;

                PaymentValueStore.loadPaymentValues(new SingleResponseCallback((byte) 0) {
                    @Override
                    public final void onResult(Object result) {
                        // Appends to the existing list, so a second load would duplicate entries;
                        // the listener removal below prevents that.
                        values.addAll(((List<PaymentValue>) result));

                        valueAdapter = new PaymentValueAdapter(activity, values);
                        valuesGrid.setAdapter(valueAdapter);
                        valueAdapter.setValueSelectedListener(activity);
                    }
                });

                // Without this removal every later layout pass would start another load and
                // rebuild the adapter.
                removeLayoutListener(valuesGrid, this);
            }
        });

        GAEvent.CCShowFuellingValueSelection.send(ConnectedCarAnalytics.getCarBrand());
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_connectedcar_fuelling_value;
    }

    /**
     * Below Jelly Bean only the older removeGlobalOnLayoutListener exists; from Jelly Bean on the
     * newer method is called, which TargetApi allows here.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void removeLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    /**
     * A network loss on this screen shows no popup and leaves noInternetShown unset; the base
     * onDisconnected still sends its event and the action bar still shows the secondary icon.
     */
    @Override
    public final void showNoInternetPopup() {
        // no popup is shown on this screen
    }

    @Override
    public final void onPaymentValueSelected(final PaymentValue selectedAmount) {

        // finish runs immediately, while the next screen opens only from the store callback, so
        // this screen closes before the selection is confirmed.
        PaymentValueStore.selectPaymentValue(selectedAmount, new SingleResponseCallback((byte) 0) {
            @Override
            public final void onResult(Object result) {
                GAEvent.CCFuellingValueScreenSelectValue.send(selectedAmount.getValue(), ConnectedCarAnalytics.getCarBrand());
                ConnectedCarSafetyMessageActivity.start(ConnectedCarFuellingValueActivity.this);
            }
        });

        finish();
    }

    @Override
    protected final void navigateToPayment() {
        // The static flag is set before the base starts either the PIN verification or the
        // tutorial screen.
        ConnectedCarPaymentsConnectionHelper.paymentFromCarFlow = true;
        super.navigateToPayment();
    }

}
