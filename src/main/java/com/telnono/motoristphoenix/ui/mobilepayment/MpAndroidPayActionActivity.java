/*
 * Checks whether the Google Wallet API reports the device ready to pay, then either opens the
 * wallet app or registers Android Pay as a payment method with the wallet service. Everything runs
 * from onCreateBase as a chain of callbacks: the isReadyToPay result leads to
 * getSavedPaymentTypes, which leads to registerPayment. The action, register or check, comes from
 * the intent extra written by start. Each failure ends in a dialog, and accepting or closing it
 * finishes the screen. The GoogleApiClient built on create is disconnected in onDestroyBase.
 */
package com.telnono.motoristphoenix.ui.mobilepayment;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dramebex.wallet.service.fuelingpayment.listener.IGetSavedPaymentTypes;
import com.dramebex.wallet.service.fuelingpayment.listener.IRegisterPayment;
import com.dramebex.wallet.service.fuelingpayment.type.PaymentUser;
import com.dramebex.wallet.type.ErrorCode;
import com.dramebex.wallet.type.IMcsaResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.BooleanResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.Wallet;
import com.telnono.motoristphoenix.ui.mobilepayment.common.MpActivityHelper;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PaymentMethod;
import com.cynovia.common.ui.common.DialogCloseListener;
import com.telnono.motoristphoenix.ui.mobilepayment.dialogs.fragments.ErrorDialogFactory;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.WalletConfig;
import com.cynovia.common.T;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.ActivityStateHelper;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Implements OnConnectionFailedListener so that the client builder can take this activity as its
 * failure listener.
 */
public class MpAndroidPayActionActivity extends MpBaseLogedInActivity implements
    GoogleApiClient.OnConnectionFailedListener
{
    /**
     * Set to false on create and again on each activity result, on finish and on an enabled back
     * press.
     */
    private boolean waitingForResult;
    /**
     * Built and connected in onCreateBase, used for the isReadyToPay query, and disconnected in
     * onDestroyBase.
     */
    private GoogleApiClient           apiClient;


    /**
     * Hidden as soon as any readiness, lookup or registration step fails.
     */
    ProgressBar progressBar;


    /**
     * Shows the waiting text from create onward, and switches to the missing text when the device
     * is not ready to pay.
     */
    TextView explanationText;

    /**
     * Stores the action's string value under REGISTER_KEY and starts the screen with request code
     * 201. onCreateBase reads that value back and falls back to the register value when it is
     * absent.
     */
    public static void start(Activity activity, final AndroidPayAction action)
    {
        Intent intent = new Intent(activity, MpAndroidPayActionActivity.class);
        intent.putExtra(REGISTER_KEY, action.value);
        activity.startActivityForResult(intent, 201);
    }

    private static final String REGISTER_KEY = "register_key";


    /**
     * Only REGISTER can lead to registration. Any other value, CHECK_STATE included, sends the
     * user to the wallet app.
     */
    public enum AndroidPayAction
    {
        REGISTER("register"),
        CHECK_STATE("check");

        final String value;

        private AndroidPayAction(String value)
        {
            this.value = value;
        }
    }

    @Override protected final void onCreateBase(Bundle savedInstanceState)
    {
        super.onCreateBase(savedInstanceState);

        // Adds an MpActivityHelper as an activity helper, just as
        // MpSecurityCheckBaseActionBarActivity does for its screens.
        final MpActivityHelper mpSecurityCheckSubscription = new MpActivityHelper(this);
        addActivityHelper(mpSecurityCheckSubscription);

        setContentView(R.layout.activity_mp_android_pay_action);
        progressBar = (ProgressBar) findViewById(R.id.mp_progress_bar);
        explanationText = (TextView) findViewById(R.id.explanation_text);
        final TextView screenTitle = (TextView) findViewById(R.id.screen_title);
        explanationText.setText(T.paymentsAndroidPay.androidPayWaiting);
        screenTitle.setText(T.paymentsAndroidPay.screenTitle);
        waitingForResult = false;


        // The client is connected right after it is built, and connection failures are sent to
        // onConnectionFailed.
        apiClient = new GoogleApiClient.Builder(this).addApi(Wallet.API, new Wallet.WalletOptions.Builder()
            .setEnvironment(WalletConfig.ENVIRONMENT)
            .build())
            .addOnConnectionFailedListener(this).build();
        apiClient.connect();

        // The query is issued right after connect(), and its callback decides the whole flow. A
        // successful status with a true value goes on to the saved payment types. A false value or
        // a failed status shows the missing dialog.
        Wallet.Payments.isReadyToPay(apiClient, IsReadyToPayRequest.newBuilder().build()).setResultCallback(new ResultCallback()
        {
            @Override
            public final void onResult(Result result)
            {
                // The callback is raw, so the result is cast to BooleanResult, which carries both
                // the status and the ready flag.
                BooleanResult booleanResult = (BooleanResult) result;

                if(booleanResult.getStatus().isSuccess())
                {
                    if(booleanResult.getValue())
                    {
                        MpWalletServices.fuelingPaymentService.getSavedPaymentTypes(new IGetSavedPaymentTypes()
                        {
                            @Override
                            public void onComplete(int[] paymentsTypes)
                            {
                                boolean isAndroidPayAlreadyRegister = false;
                                // Scans the saved type ids for the Android method id and stops at
                                // the first match. For example, two ids with the Android id second
                                // set the flag on the second pass. An empty array leaves the flag
                                // false.
                                for(int paymentsType : paymentsTypes)
                                {
                                    if(paymentsType == PaymentMethod.ANDROID.getId())
                                    {
                                        isAndroidPayAlreadyRegister = true;
                                        break;
                                    }
                                }

                                // A missing extra counts as REGISTER, so registration runs unless
                                // Android Pay is already saved.
                                final String androidPayAction = getIntent().getExtras().getString(REGISTER_KEY, AndroidPayAction.REGISTER.value);

                                // if already registered or only checking the state, open the Google wallet app
                                if(isAndroidPayAlreadyRegister || !androidPayAction.equals(AndroidPayAction.REGISTER.value))
                                {
                                    // getLaunchIntentForPackage returns null when the package has
                                    // no launch activity. In that case nothing is opened, but the
                                    // screen still finishes.
                                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.google.android.apps.walletnfcrel");
                                    if(launchIntent != null)
                                    {
                                        startActivity(launchIntent);
                                    }
                                    finish();
                                }
                                else
                                {
                                    // The call returns an IMcsaResult at once, which is checked
                                    // below. The real outcome arrives later on the listener.
                                    final IMcsaResult ret = MpWalletServices.fuelingPaymentService.registerPayment(MpAndroidPayActionActivity.this, PaymentMethod.ANDROID.getId(), true, 3, new IRegisterPayment()
                                    {
                                        @Override
                                        public void onComplete(PaymentUser paymentUser)
                                        {
                                            // Looks up the foreground activity rather than this
                                            // one, so the success path does nothing if the user
                                            // has moved on. Otherwise it sets result 80 on that
                                            // activity and finishes this one.
                                            final BaseActivity activity = BaseActivity.getCurrentActivity();
                                            if(!ActivityStateHelper.isUnavailable(activity))
                                            {
                                                if(activity instanceof MpAndroidPayActionActivity) // we check if still in the same screen
                                                {
                                                    activity.setResult(80);
                                                    finish();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(int iWalletError, Object extraInfo)
                                        {
                                            // The error dialog goes on this activity, and
                                            // accepting it finishes this activity.
                                            progressBar.setVisibility(View.INVISIBLE);
                                            // Unlike the saved-types error handler, this one
                                            // always targets this activity, not whichever activity
                                            // is current.
                                            final BaseActivity activity = MpAndroidPayActionActivity.this;
                                            if(!ActivityStateHelper.isUnavailable(activity))
                                            {
                                                DialogUtils.showDialog(activity, WalletErrorMapper.getError(iWalletError), new DialogListener()
                                                {
                                                    @Override public final void onAccept()
                                                    {
                                                        activity.finish();
                                                    }
                                                });
                                            }
                                        }
                                    });

                                    // The dialog always shows the general unknown-error text,
                                    // whatever code came back. The code itself only goes to the
                                    // log.
                                    String generalError = T.paymentsMainMenu.paymentsUnknownError;
                                    String errorText = generalError;

                                    logWithTag("makePayPalRegistrationRequest errorCode = " + ret.getErrorCode().toString());
                                    // A failure reported at call time shows a generic dialog, and
                                    // its OK button finishes this screen.
                                    if(ret.getErrorCode() != ErrorCode.SUCCESS)
                                    {
                                        logWithTag("makePayPalRegistrationRequest Error = " + ret.getErrorCode());
                                        final GenericDialogParam genericDialogParam = new GenericDialogParam();
                                        genericDialogParam.setDialogText(errorText);
                                        genericDialogParam.setDialogTitle(T.paymentsMainMenu.titleAlertUnknownError);
                                        genericDialogParam.setDialogPositiveButtonText(T.paymentsMainMenu.buttonOkUnknownError);

                                        DialogUtils.showDialog(MpAndroidPayActionActivity.this, genericDialogParam, new DialogListener()
                                        {
                                            @Override
                                            public final void onAccept()
                                            {
                                                finish();
                                            }
                                        });
                                    }
                                }
                            }

                            @Override
                            public void onError(int iWalletError, Object extraInfo)
                            {
                                // The dialog goes on the current activity, and accepting
                                // finishes it.
                                progressBar.setVisibility(View.INVISIBLE);
                                // The dialog goes on whatever activity is current at that moment,
                                // and accepting it finishes that activity.
                                final BaseActivity activity = BaseActivity.getCurrentActivity();
                                if(!ActivityStateHelper.isUnavailable(activity))
                                {
                                    DialogUtils.showDialog(activity, WalletErrorMapper.getError(iWalletError), new DialogListener()
                                    {
                                        @Override public final void onAccept()
                                        {
                                            activity.finish();
                                        }
                                    });
                                }
                            }
                        });
                    }
                    else
                    {
                        // The device answered that it is not ready to pay. The screen hides the
                        // progress, shows the missing text and opens the error dialog fragment,
                        // whose close finishes the screen.
                        progressBar.setVisibility(View.INVISIBLE);
                        explanationText.setText(T.paymentsAndroidPay.androidPayMissing);
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ErrorDialogFactory.newDialog(new DialogCloseListener()
                        {
                            @Override public final void onClose()
                            {
                                finish();
                            }
                        }).show(ft, "androidPayDialog");
                    }
                }
                else
                {
                    // Same outcome as not ready, but the failed status is also logged.
                    progressBar.setVisibility(View.INVISIBLE);
                    explanationText.setText(T.paymentsAndroidPay.androidPayMissing);
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ErrorDialogFactory.newDialog(new DialogCloseListener()
                    {
                        @Override public final void onClose()
                        {
                            finish();
                        }
                    }).show(ft, "androidPayDialog");

                    logWithTag("isReadyToPay:" + booleanResult.getStatus());
                }

            }
        });
    }

    /**
     * Calls super first, so ActivityResultHandler sees the result through MpBaseLogedInActivity
     * before the flag is cleared.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        waitingForResult = false;

        logWithTag("makeAndroidRegistrationRequest onActivityResult");
    }

    @Override protected void onDestroyBase()
    {
        super.onDestroyBase();
        // Runs after the base teardown, so the client created in onCreateBase is released with the
        // screen.
        apiClient.disconnect();
    }

    @Override
    public void finish()
    {
        waitingForResult = false;
        super.finish();

    }

    @Override
    public void onBackPressed()
    {
        // backPressEnabled is inherited. While it is false, the back press is ignored completely.
        if(backPressEnabled)
        {
            waitingForResult = false;
            super.onBackPressed();
        }
    }

    /**
     * Only shows a short toast. The screen is not finished here.
     */
    @Override public final void onConnectionFailed(ConnectionResult connectionResult)
    {
        Toast.makeText(this, T.generalAlerts.textAlertUnknownError, Toast.LENGTH_SHORT).show();
    }
}
