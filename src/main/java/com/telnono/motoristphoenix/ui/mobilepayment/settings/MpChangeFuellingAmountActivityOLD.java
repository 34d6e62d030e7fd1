/*
 * Lets the user change the saved fuelling amount, built on the shared fuelling-value screen that
 * supplies the pager and continue button. onCreateBase sets the titles and sends an analytics
 * event naming the parent screen when a "ParentSc" extra is present. onClick stores the pager's
 * selected value through PaymentValueStore and closes the screen once the store reports success.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.settings;

import android.os.Bundle;
import android.view.View;

import com.telnono.motoristphoenix.business.payment.PaymentValueStore;
import com.telnono.motoristphoenix.ui.mobilepayment.common.MpAbstractFuellingValueActivityOLD;
import com.cynovia.common.T;
import com.cynovia.common.model.global.PaymentValue;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.core.callback.SingleResponseCallback;
import com.cynovia.sitibv.zalmevo.china.R;

public class MpChangeFuellingAmountActivityOLD extends MpAbstractFuellingValueActivityOLD {

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        setTitles(T.paymentsFuellingValue.topTitle, T.paymentsFuellingValue.topSubtitle);

        if (getIntent() != null && getIntent().getStringExtra("ParentSc") != null) {
            GAEvent.SetAmountFillUpGoSetAmountSc.send(getIntent().getStringExtra("ParentSc"));
        }
    }

    @Override
    protected final void initViews() {
        super.initViews();
        continueButton.setText(T.paymentsFuellingValue.buttonConfirm);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.continue_button) {
            final PaymentValue selectedValue = pager.getSelectedPaymentValue();
            PaymentValue oldSelectedValue = PaymentValueStore.getSelectedValue();
            // The change event is sent only when an earlier value exists and differs, so a first
            // selection sends none.
            if (oldSelectedValue != null && oldSelectedValue.getValue() != null &&
                    !oldSelectedValue.getValue().equals(selectedValue.getValue())) {
                GAEvent.ChangeSetAmountFillUpGoChangeSetAmount.send("MpSettingsScreen");
            }

            PaymentValueStore.saveSelectedValue(selectedValue,
                    new SingleResponseCallback((byte) 0) {
                        @Override
                        public final void onSuccess(Object o) {
                            finish();
                        }
                    });
        }
    }
}
