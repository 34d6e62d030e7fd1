/*
 * Lists the payment methods a user can attach to the wallet, in one of two modes chosen by the
 * "extra_proceed" extra: registration (close icon, skip link, main screen on leaving) or before
 * fueling (plain return to the caller). The list comes from the MpUserSession cache when it is not
 * empty, otherwise from the wallet's getAvailablePaymentTypes call while a touch-blocking loader
 * is shown. Picking a method stores it in selectedPaymentMethod and starts the PayPal or Android
 * Pay registration screen. onActivityResult then treats result code 80 as an attached method: it
 * saves the method as the session default and either returns RESULT_OK or opens the main screen.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dramebex.wallet.service.fuelingpayment.listener.IGetAvailablePaymentTypes;
import com.telnono.motoristphoenix.ui.mobilepayment.ActivityResultHandler;
import com.telnono.motoristphoenix.ui.mobilepayment.MpAndroidPayActionActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.MpMainActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.MpPaypalActionActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.MpSecurityCheckBaseActionBarActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.MpWalletServices;
import com.telnono.motoristphoenix.ui.mobilepayment.common.MpActivityHelper;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PasswordCipher;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PaymentMethod;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper;
import com.telnono.motoristphoenix.ui.mobilepayment.settings.adapter.PaymentMethodsAdapter;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;
import com.cynovia.common.T;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.core.callback.SingleResponseCallback;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class MpAttachPaymentActivity extends MpSecurityCheckBaseActionBarActivity implements PasswordCipher.PaymentMethodSelectionListener
{
    private View loadingLayout;

    PaymentMethodsAdapter paymentMethodAdapter;
    /**
     * Set later by the one-time message callback in onCreateBase, and false until that callback
     * runs; it is handed to MpMainActivity.start on every path that opens the main screen.
     */
    boolean overlayShown;
    /**
     * Written in onPaymentMethodSelected just before a child screen starts, and read in
     * onActivityResult when that screen reports back.
     */
    private PaymentMethod selectedPaymentMethod;

    /**
     * The same flag picks the request code (115 when proceeding to fueling, 201 otherwise) and is
     * stored as "extra_proceed", which onCreateBase, onPaymentMethodSelected, onBackPressed and
     * onActivityResult all read back.
     */
    public static void start( Activity activity, boolean proceedToFueling )
    {
        Intent i = new Intent( activity, MpAttachPaymentActivity.class );
        i.putExtra( "extra_proceed", proceedToFueling );
        activity.startActivityForResult( i, proceedToFueling ? 115 : 201 );
    }

    @Override
    protected final int getLayoutResId()
    {
        return R.layout.activity_mp_attach_payment;
    }

    @Override
    protected final void onCreateBase( Bundle savedInstanceState )
    {
        super.onCreateBase( savedInstanceState );
        setTitles( T.paymentsSelectPayment.topTitle, null );
        // In the registration flow the back button shows the close icon, since leaving opens the
        // main screen rather than going back.
        if( !getIntent().getBooleanExtra( "extra_proceed", false ) )
        {
            backButton.setImageResource( R.drawable.close_tapbar );
        }
        RecyclerView rv = (RecyclerView)findViewById( R.id.mp_attach_payment_recycler_view );
        rv.setLayoutManager( new LinearLayoutManager( this ) );
        paymentMethodAdapter = new PaymentMethodsAdapter( this, null, false );
        rv.setAdapter( paymentMethodAdapter );

        MGTextView skipText = (MGTextView)findViewById( R.id.mp_attach_payment_skip_text );
        // The skip link exists only in the registration flow; tapping it runs onBackPressed, which
        // there opens the main screen before finishing.
        if( getIntent().getBooleanExtra( "extra_proceed", false ) )
        {
            skipText.setVisibility( View.GONE );
        }
        else
        {
            skipText.setText( T.paymentsSelectPayment.skipForNow );
            skipText.setOnClickListener( new View.OnClickListener()
            {
                @Override
                public void onClick( View v )
                {
                    onBackPressed();
                }
            } );
        }

        loadingLayout = findViewById( R.id.mp_attach_payment_loading_layout );
        // Returning true consumes every touch, so the list under the loader cannot be tapped while
        // it is visible.
        loadingLayout.setOnTouchListener( new View.OnTouchListener()
        {
            // block touches on the loader
            @Override
            public boolean onTouch( View v, MotionEvent motionEvent )
            {
                return true;
            }
        } );
        findViewById( R.id.mp_attach_payment_loader_view).setVisibility(View.VISIBLE);

        // A non-empty cached list is shown at once with no network call; an empty cache triggers
        // the wallet request below.
        if(MpUserSession.getInstance().getAvailablePaymentMethods().size() > 0 ){
            paymentMethodAdapter.setPaymentMethods(MpUserSession.getInstance().getAvailablePaymentMethods());
        }else {
            setLoadingVisible(true);
            MpWalletServices.fuelingPaymentService.getAvailablePaymentTypes(new IGetAvailablePaymentTypes()
            {
                @Override
                public void onComplete( int[] ids )
                {
                    setLoadingVisible(false);
                    paymentMethodAdapter.setPaymentMethods( PaymentMethod.parseArray( ids ) );
                }

                @Override
                public void onError( int iWalletError, Object result )
                {
                    // The loader is hidden first so the dialog is usable; closing the dialog runs
                    // onBackPressed, so a failed load always leaves this screen.
                    setLoadingVisible(false);
                    DialogUtils.showDialog( MpAttachPaymentActivity.this, WalletErrorMapper.getError( iWalletError ), new DialogListener()
                    {
                        @Override
                        public final void onDialogClosed()
                        {
                            onBackPressed();
                        }
                    } );
                }
            } );
        }
        // The callback yields true when the info-button message was already shown, and
        // overlayShown is its negation; for example, a first-time user gives false, so
        // overlayShown becomes true.
        OneTimeMessageBusiness.isShownById(OneTimeMessageBusiness.MessageId.OverlayInfoButtonInMpmainActivity, new SingleResponseCallback( (byte) 0 )
        {
            @Override
            public final void onResult( Object result )
            {
                boolean b = ((Boolean)result).booleanValue();
                overlayShown = !b;
            }
        });
    }

    @Override
    protected final void onResumeBase()
    {
        super.onResumeBase();
        showNoInternetHeaderIfNoNetwork( findViewById( android.R.id.content ) );
    }

    @Override
    public final void onStartBase()
    {
        super.onStartBase();
        ViewUtils.registerView( findViewById( android.R.id.content ) );
    }

    @Override
    public final void onStopBase()
    {
        super.onStopBase();
        ViewUtils.unregisterView( findViewById( android.R.id.content ) );
    }

    @Override
    public final void onPaymentMethodSelected( PaymentMethod paymentMethod )
    {
        // With no connection a dialog is shown and the selection is dropped, leaving
        // selectedPaymentMethod unchanged.
        if( checkInternetWithDialog((DialogListener) null) )
        {
            MpActivityHelper.resetState();
            selectedPaymentMethod = paymentMethod;

            // Only PAYPAL and ANDROID start a registration screen; any other value starts none but
            // still sends the events below.
            switch( paymentMethod )
            {
                case PAYPAL:
                    MpPaypalActionActivity.start( this, MpPaypalActionActivity.PayPalAction.REGISTER );
                    break;
                case ANDROID:
                    MpAndroidPayActionActivity.start(this, MpAndroidPayActionActivity.AndroidPayAction.REGISTER);
                    break;
            }
            // The add-method event is sent in both flows, while the chosen event is sent only in
            // the registration flow.
            GAEvent.RegistrationPaymentAddMethod.send( paymentMethod.getName() );
            if( !getIntent().getBooleanExtra( "extra_proceed", false ) )
            {
                GAEvent.RegistrationPaymentMethodChosen.send( paymentMethod.getName() );
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // In the registration flow the main screen is started before this one finishes; in the
        // fueling flow the caller gets the default cancelled result.
        if( !getIntent().getBooleanExtra( "extra_proceed", false ) )
        {
            MpMainActivity.start( this, overlayShown );
        }
        super.onBackPressed();
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        // Adds the chosen method to the session and makes it the default before the flow-specific
        // step, so both flows see it as preferred.
        if( resultCode == 80 )
        {
            MpUserSession.getInstance().addPaymentMethod( selectedPaymentMethod );
            MpUserSession.getInstance().setDefaultPaymentMethod(selectedPaymentMethod);
            if( getIntent().getBooleanExtra( "extra_proceed", false ) )
            {
                GAEvent.SettingsOverviewSetPreferredPayment.send( selectedPaymentMethod.getName() );
                // RESULT_OK tells the caller, started with request code 115, that a method is now
                // attached.
                setResult( RESULT_OK );
            }
            else
            {
                GAEvent.RegistrationPaymentMethodAttached.send( selectedPaymentMethod.getName() );
                GAEvent.RegistrationPaymentSetPreferredPayment.send( selectedPaymentMethod.getName() );
                MpMainActivity.start( this, overlayShown );
            }
            finish();
        }
        else if( resultCode == 12 )
        {
            // Code 12 is passed on with request code 201 whatever requestCode this result arrived
            // with.
            ActivityResultHandler.handleResult( this, 201, resultCode );
        }

        // Runs for every result, including those handled above.
        super.onActivityResult( requestCode, resultCode, data );
    }

    private void setLoadingVisible( boolean visible )
    {
        loadingLayout.setVisibility( visible ? View.VISIBLE : View.GONE );
    }
}
