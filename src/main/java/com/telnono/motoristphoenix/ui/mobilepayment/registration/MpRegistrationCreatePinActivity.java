/*
 * Runs the PIN step of wallet registration as two pages: the user types a new PIN, then confirms
 * it. On a match it subscribes the wallet account using the user and security answers already
 * collected in the shared MpUserModel singleton, together with the PIN stored here. Success runs
 * the app's registration-completed handling and fetches user info to link the wallet customer id
 * to the app user id. It then shows a confirmation, finishes with result 34 and opens
 * MpAttachPaymentActivity in registration mode. Mismatches and failures clear the entered PIN and
 * show an error instead.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.ButterKnife;

import com.dramebex.wallet.service.wallet.listener.ISubscribeWalletService;
import com.dramebex.wallet.type.ErrorCode;
import com.dramebex.wallet.type.IMcsaResult;
import com.dramebex.wallet.type.WalletError;
import com.telnono.motoristphoenix.business.BadgesBusiness;
import com.telnono.motoristphoenix.ui.mobilepayment.MpWalletServices;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.MpVerifyPinActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.adapters.PinPage;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpRetrieveInfoManager;
import com.cynovia.common.util.ActivityUtils;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import app.robbins.RobbinsCapture;
import com.cynovia.common.service.robbins.mpp.RobbinsMppIdParams;
import com.cynovia.common.service.robbins.mpp.RobbinsMppIdService;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.ConnectionUtils;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;

import java.util.ArrayList;
import java.util.List;

public class MpRegistrationCreatePinActivity extends MpVerifyPinActivity
{
    /**
     * Captured once in onCreateBase; the singleton is cleared after a successful subscription, but
     * this field keeps the old reference.
     */
    private MpUserModel mUserModel;

    /**
     * Request code 201 matches the code MpAttachPaymentActivity uses for its registration flow.
     */
    public static void start( Activity activity )
    {
        Intent intent = new Intent( activity, MpRegistrationCreatePinActivity.class );
        activity.startActivityForResult( intent, 201 );
    }

    @Override
    protected final void onCreateBase( Bundle savedInstanceState )
    {
        super.onCreateBase( savedInstanceState );
        ButterKnife.inject( this );

        setTitles( T.paymentsRegisterPin.topTitle, null );

        mUserModel = MpUserModel.getInstance();

        // The logout button from the inherited PIN screen is hidden on this screen.
        logoutButton.setVisibility( View.GONE );
    }

    @Override
    protected final List<PinPage> createPages()
    {
        List<PinPage> pages = new ArrayList<PinPage>();
        pages.add( new PinPage( T.paymentsRegisterPin.textPin ) );
        pages.add( new PinPage( T.paymentsRegisterPin.textConfirmPin ) );
        return pages;
    }

    @Override
    public final void onPinEntered( int stepNumber, String pinCode )
    {
        String previousPin;
        switch( stepNumber )
        {
            case 0: // first step, no check
                logWithTag( "checkPin step1" );
                GAEvent.RegistrationLoginAndRegisterCreatePIN.send( AppSettings.currentUser.getId() );
                moveToNextPage();
                break;
            case 1: // check if both pin codes are the same

                logWithTag( "checkPin step2" );

                // The PIN is stored before the comparison, so after a mismatch the model holds the
                // unconfirmed value until the next confirmation overwrites it.
                mUserModel.setPin( pinCode );

                // Reads the page before the current one; on the confirmation page the current item
                // is 1, so the PIN from page 0 is compared.
                previousPin = pagerAdapter.getPin( pinViewPager.getCurrentItem() - 1 );

                // A missing first PIN counts as a mismatch.
                if( previousPin != null && previousPin.equals( pinCode ) )
                {
                    GAEvent.RegistrationLoginAndRegisterReEnterPIN.send( AppSettings.currentUser.getId() );
                    // The connection check and the request run 10 ms later on a Handler created on
                    // the calling thread.
                    new Handler().postDelayed( new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if( checkInternetWithDialog((DialogListener) null) )
                            {
                                setLoading( true );
                                setLoadingText( T.paymentsRegister.overlayCreatingAccount );

                                logWithTag( "makeCreateAccountRequest" );

                                // The returned IMcsaResult only says whether the request could
                                // start; the account outcome arrives through the listener.
                                IMcsaResult apiResult = MpWalletServices.walletService.subscribeWalletService( mUserModel.getWalletUser(),
                                            mUserModel.getSecurityAnswers(), new ISubscribeWalletService()
                                            {

                                                @Override
                                                public void onError( int iWalletError, Object result )
                                                {
                                                    logWithTag( "makeCreateAccountRequest onError: " + iWalletError );
                                                    setLoading( false );
                                                    // Clearing the confirmation page lets the user retry
                                                    // the confirmation without re-entering the first
                                                    // PIN.
                                                    pagerAdapter.clearPin( pinViewPager.getCurrentItem() );
                                                    String message;
                                                    WalletErrorMapper.WalletError error;
                                                    // Every branch maps the code through
                                                    // WalletErrorMapper the same way, and the dialog
                                                    // takes both text and title from the mapped error.
                                                    switch( iWalletError )
                                                    {
                                                        case WalletError.ERR_INVALID_EMAIL:
                                                            error = WalletErrorMapper.getError( iWalletError );
                                                            message = error.message;
                                                            break;
                                                        case WalletError.ERR_INVALID_PASSWORD:
                                                            error = WalletErrorMapper.getError( iWalletError );
                                                            message = error.message;
                                                            break;
                                                        case WalletError.ERR_ALREADY_REGISTERED:
                                                            error = WalletErrorMapper.getError( iWalletError );
                                                            message = error.message;
                                                            break;
                                                        default:
                                                            error = WalletErrorMapper.getError( iWalletError );
                                                            message = error.message;
                                                            break;
                                                    }
                                                    // show a dialog
                                                    GenericDialogParam params = new GenericDialogParam();
                                                    params.setDialogText( message );
                                                    params.setDialogTitle( error.title );
                                                    params.setDialogPositiveButtonText( T.paymentsMainMenu.buttonOkUnknownError );
                                                    // With no dialog listener, closing the dialog does
                                                    // nothing more and the user stays on the
                                                    // confirmation page.
                                                    DialogUtils.showDialog( MpRegistrationCreatePinActivity.this, params, null );
                                                }

                                                @Override
                                                public void onComplete()
                                                {
                                                    logWithTag( "makeCreateAccountRequest completed" );
                                                    GAEvent.RegistrationLoginAndRegisterCreateAccount
                                                        .send( AppSettings.currentUser.getId() );
                                                    GAEvent.RegistrationLoginAndRegisterConnectionType
                                                        .send( ConnectionUtils.getConnectionType( MpRegistrationCreatePinActivity.this ) );

                                                    BadgesBusiness.RegistrationCallType type = BadgesBusiness.RegistrationCallType.PAYMENTS;
                                                    // Registration completion is handled before user
                                                    // info is fetched, so it runs even if that fetch
                                                    // later fails.
                                                    ActivityUtils.handleRegistrationCompleted( MpRegistrationCreatePinActivity.this );

                                                    // Both outcomes end in navigateToAccountCreated; a
                                                    // failed fetch only skips linking the customer id to
                                                    // the app user id.
                                                    MpRetrieveInfoManager.retrieve( new MpRetrieveInfoManager.RetrieveInfoListener()
                                                    {
                                                        @Override
                                                        public final void onError( int errorCode )
                                                        {
                                                            logWithTag( "onRetrievedInfo error" );
                                                            navigateToAccountCreated();
                                                        }

                                                        @Override
                                                        public final void onComplete( MpRetrieveInfoManager.RetrievedInfo info )
                                                        {
                                                            // link the MPP customer id to the user id
                                                            RobbinsMppIdParams params = new RobbinsMppIdParams( AppSettings.currentUser.getId(),info.getUser().getCustomerId()); 
                                                            // Sends the pair of app user id and wallet customer
                                                            // id built on the line above.
                                                            new RobbinsCapture<>( new RobbinsMppIdService(), params,RobbinsMppIdParams.class ).send();
                                                            logWithTag( "onRetrievedInfo success" );
                                                            navigateToAccountCreated();
                                                        }

                                                        private void navigateToAccountCreated()
                                                        {
                                                            // After the confirmation overlay, the screen returns
                                                            // result 34 to its caller and opens the payment
                                                            // screen with proceedToFueling false, the
                                                            // registration mode.
                                                            showConfirmation( T.paymentsRegister.overlayAccountCreated,
                                                                        new Runnable()
                                                                        {
                                                                            @Override
                                                                            public void run()
                                                                            {
                                                                                setResult( 34 );
                                                                                finish();
                                                                                MpAttachPaymentActivity
                                                                                            .start( MpRegistrationCreatePinActivity.this,
                                                                                                        false );
                                                                            }
                                                                        } );

                                                        }
                                                    } , MpRetrieveInfoManager.RetrievedInfoEnum.USER_INFO  );

                                                    // Runs right after the retrieval is started; none of
                                                    // the retrieval callbacks read mUserModel.
                                                    MpUserModel.clearInstance();

                                                }
                                            } );

                                // Covers a request that never started: the same cleanup as
                                // onError, but with the generic error dialog.
                                if( apiResult.getErrorCode() != ErrorCode.SUCCESS )
                                {
                                    // the request could not be started
                                    logWithTag( "makeCreateAccountRequest error: " + apiResult.getErrorCode() );
                                    setLoading( false );
                                    pagerAdapter.clearPin( pinViewPager.getCurrentItem() );
                                    DialogUtils.showDialog( MpRegistrationCreatePinActivity.this, WalletErrorMapper.getGenericError(), null );
                                }
                            }
                        }
                    }, 10 );
                }
                else
                {
                    // The mismatch error is set on whichever page is current after onBackPressed
                    // has run.
                    onBackPressed();
                    pagerAdapter.setError( pinViewPager.getCurrentItem(), true, T.paymentsRegisterPin.errorPinMismatch );
                }
                break;
        }
    }

    @Override
    protected final boolean isTouchIdAllowed()
    {
        return false;
    }
}
