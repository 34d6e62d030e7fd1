/*
 * Older fuelling-value screen on MpAbstractFuellingValueActivityOLD. Continue opens a
 * non-cancelable confirmation dialog. Confirming reads the value selected in the base class pager,
 * stores it in PaymentValueStore, and opens the safety message screen once the store reports
 * success. initViews reports the "ParentSc" extra to analytics when a caller supplied one. The
 * help-center handling in onClick is wired to a secondary button that this screen hides.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo;

import android.os.Bundle;
import android.view.View;

import com.telnono.motoristphoenix.business.payment.PaymentValueStore;
import com.telnono.motoristphoenix.ui.mobilepayment.common.MpAbstractFuellingValueActivityOLD;
import com.telnono.motoristphoenix.ui.mobilepayment.helpcenter.MpHelpCenterActivity;
import com.cynovia.common.T;
import com.cynovia.common.model.global.PaymentValue;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.core.callback.ResponseCallback;
import com.cynovia.sitibv.zalmevo.china.R;

public class MpFillUpSetFuellingValueActivityOLD extends MpAbstractFuellingValueActivityOLD implements View.OnClickListener
{
    @Override
    protected final void onCreateBase(Bundle savedInstanceState)
    {
        super.onCreateBase(savedInstanceState);
        setTitles(T.paymentsFuellingValue.topTitle, T.paymentsFuellingValue.topSubtitle );
        secondaryButton.setVisibility( View.GONE );
        secondaryButton.setImageResource(R.drawable.info_icon);
        secondaryButton.setOnClickListener(this);
    }

    @Override
    protected final void initViews()
    {
        super.initViews();
        // continueButton comes from the base class; initViews runs after super.initViews so the
        // button already exists.
        this.continueButton.setText( T.paymentsFuellingValue.buttonContinue );
        // The parent tag is only sent when the intent carries a "ParentSc" extra, the key the
        // other value screen's start method writes.
        if ( getIntent ()!=null && getIntent ().getStringExtra ( "ParentSc" )!=null ) {
            GAEvent.SetAmountFillUpGoSetAmountSc.send(getIntent ().getStringExtra ( "ParentSc" ));
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.secondaryButton :
                GAEvent.SetAmountFillUpGoClickHelpCenter.send();
                MpHelpCenterActivity.launchHelpCenter ( this );
                break;
            case R.id.continue_button :
                final GenericDialogParam p = new GenericDialogParam();
                p.setDialogText(T.paymentsFuellingValue.alertMessageFuelAmountSelected);
                p.setDialogPositiveButtonText(T.paymentsFuellingValue.buttonContinue);
                p.setCancelable(false);
                DialogUtils.showDialog(this,p,  new DialogListener(){
                    @Override
                    public final void onPositiveButtonClicked()
                    {
                        // The value is read from the pager when the dialog is confirmed, not when
                        // continue was tapped.
                        final PaymentValue paymentValue = pager.getSelectedPaymentValue();
                        // Navigation waits for the store's onSuccess. If that callback never
                        // fires, no next screen opens, although this activity still finishes
                        // below.
                        PaymentValueStore.setPaymentValue(paymentValue, new ResponseCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                GAEvent.SetAmountFillUpGoSetAmountAmount.send(paymentValue.getValue());
                                MpFillUpSafetyMessageActivity.start(MpFillUpSetFuellingValueActivityOLD.this);
                            }
                        });
                        // Finish is called straight after the store call is issued, without
                        // waiting for its result.
                        finish();
                    }
                });
                break;

        }
    }
}
