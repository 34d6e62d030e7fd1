/*
 * Fill-up-and-go fuelling-value screen. When the base class reports a chosen value, a
 * non-cancelable dialog asks the user to confirm. On confirmation the value is stored in
 * PaymentValueStore, and the station-in-range check opens once the store reports success.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo;

import android.app.Activity;
import android.content.Intent;

import com.telnono.motoristphoenix.business.payment.PaymentValueStore;
import com.telnono.motoristphoenix.ui.mobilepayment.checkin.view.MpStationInRangeCheckActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.common.MpAbstractFuellingValueActivity;
import com.cynovia.common.T;
import com.cynovia.common.model.global.PaymentValue;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.core.callback.ResponseCallback;

public class MpFillUpSetFuellingValueActivity extends MpAbstractFuellingValueActivity {

    /**
     * The parent tag goes under "ParentSc". Request code 201 lets the calling activity react when
     * this screen returns.
     */
    public static void start(Activity activity, String parent)
    {
        Intent i = new Intent(activity, MpFillUpSetFuellingValueActivity.class);
        i.putExtra("ParentSc",parent);
        activity.startActivityForResult(i,201);
    }


    @Override
    public final void onPaymentValueSelected(final PaymentValue paymentValue)
    {

        GenericDialogParam p = new GenericDialogParam();
        p.setDialogText(T.paymentsFuellingValue.alertMessageFuelAmountSelected);
        p.setDialogPositiveButtonText(T.paymentsFuellingValue.buttonContinue);
        p.setCancelable(false);
        DialogUtils.showDialog(this,p,  new DialogListener(){
            @Override
            public final void onPositiveButtonClicked()
            {
                // The store call takes a callback; the amount event and the next screen wait for
                // onSuccess.
                PaymentValueStore.setPaymentValue(paymentValue, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        GAEvent.SetAmountFillUpGoSetAmountAmount.send(paymentValue.getValue());
                        MpStationInRangeCheckActivity.start(MpFillUpSetFuellingValueActivity.this);
                    }
                });
                // Finish runs right after the store call is issued, before onSuccess; the callback
                // still starts the next screen from this activity.
                finish();
            }
        });
    }
}
