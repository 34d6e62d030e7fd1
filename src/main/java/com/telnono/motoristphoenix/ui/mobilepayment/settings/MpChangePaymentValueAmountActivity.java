/*
 * Lets the user choose a fuelling payment value from settings. The selection UI comes from
 * MpAbstractFuellingValueActivity; this class only stores the chosen value and returns it to the
 * caller. The two start helpers differ only in request code, and both pass the parent screen name
 * under the "ParentSc" extra.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.settings;

import android.content.Intent;

import com.telnono.motoristphoenix.business.payment.PaymentValueStore;
import com.telnono.motoristphoenix.ui.mobilepayment.common.MpAbstractFuellingValueActivity;
import com.cynovia.common.model.global.PaymentValue;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.core.callback.SingleResponseCallback;

public class MpChangePaymentValueAmountActivity extends MpAbstractFuellingValueActivity {
    public static void startWithParent(BaseActivity activity, String parentScreenName) {
        Intent goal = new Intent(activity, MpChangePaymentValueAmountActivity.class);
        goal.putExtra("ParentSc", parentScreenName);
        activity.startActivityForResult(goal, 201);
    }

    public static void startWithParentForResult(BaseActivity activity, String parentScreenName,
                                                int requestCode) {
        Intent goal = new Intent(activity, MpChangePaymentValueAmountActivity.class);
        goal.putExtra("ParentSc", parentScreenName);
        activity.startActivityForResult(goal, requestCode);
    }

    @Override
    public final void onPaymentValueSelected(PaymentValue paymentValue) {
        PaymentValue savedPaymentValue = PaymentValueStore.getPaymentValue();

        // The analytics event fires only when a non-empty value was already saved and differs from
        // the new one, so a first choice sends nothing.
        if (savedPaymentValue != null && savedPaymentValue.getValue() != null && !savedPaymentValue.equals(paymentValue)) {
            GAEvent.ChangeSetAmountFillUpGoChangeSetAmount.send("MpSettingsScreen");
        }

        // The callback does nothing, and the screen finishes right after this call without waiting
        // for the save.
        PaymentValueStore.savePaymentValue(paymentValue, new SingleResponseCallback() {
            @Override
            public final void onResponse(Object response) {
            }
        });

        Intent data = new Intent();
        // The caller receives the chosen value under "FUELLING_VALUE" together with RESULT_OK.
        data.putExtra("FUELLING_VALUE", paymentValue.getValue());
        setResult(BaseActivity.RESULT_OK, data);
        finish();
    }
}
