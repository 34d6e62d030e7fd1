package com.dramebex.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.LinearLayout;

import com.dramebex.cwp.api.util.OSLog;
import com.dramebex.wallet.service.fuelingpayment.listener.ICancelFueling;
import com.dramebex.wallet.service.fuelingpayment.listener.ICheckFuelingStatus;
import com.dramebex.wallet.service.fuelingpayment.listener.IGetAvailablePaymentTypes;
import com.dramebex.wallet.service.fuelingpayment.listener.IGetDefaultPaymentType;
import com.dramebex.wallet.service.fuelingpayment.listener.IGetSavedPaymentTypes;
import com.dramebex.wallet.service.fuelingpayment.listener.IGetUserTransactionDetails;
import com.dramebex.wallet.service.fuelingpayment.listener.IGetUserTransactions;
import com.dramebex.wallet.service.fuelingpayment.listener.IGetVerificationCode;
import com.dramebex.wallet.service.fuelingpayment.listener.IPrepareFueling;
import com.dramebex.wallet.service.fuelingpayment.listener.IRegisterPayment;
import com.dramebex.wallet.service.fuelingpayment.listener.IRegisterPaypal;
import com.dramebex.wallet.service.fuelingpayment.listener.IRemoveDefaultPaymentType;
import com.dramebex.wallet.service.fuelingpayment.listener.IRemovePayment;
import com.dramebex.wallet.service.fuelingpayment.listener.ISendReceiptEmail;
import com.dramebex.wallet.service.fuelingpayment.listener.ISetDefaultPaymentType;
import com.dramebex.wallet.service.fuelingpayment.listener.IUpdatePaypal;
import com.dramebex.wallet.service.fuelingpayment.listener.IUpdatePaypment;
import com.dramebex.wallet.service.fuelingpayment.paypal.PayPalServiceWrapper;
import com.dramebex.wallet.service.fuelingpayment.type.PaymentToken;
import com.dramebex.wallet.service.fuelingpayment.type.PaymentUser;
import com.dramebex.wallet.type.ErrorCode;
import com.dramebex.wallet.type.IMcsaResult;
import com.dramebex.wallet.type.IResultListener;
import com.paypal.android.sdk.payments.PayPalConfiguration;

import mcsa.FuelingSettings;
import mcsa.CancelFuelingTask;
import mcsa.CheckFuelingStatusTask;
import mcsa.GetAvailablePaymentTypesTask;
import mcsa.GetDefaultPaymentTypeTask;
import mcsa.GetSavedPaymentTypesTask;
import mcsa.GetTransDetailTask;
import mcsa.GetTransSummariesTask;
import mcsa.GetVerificationCodeTask;
import mcsa.PrepareFuelingTask;
import mcsa.RegisterPaymentTask;
import mcsa.RemoveDefaultPaymentTypeTask;
import mcsa.RemovePaymentTask;
import mcsa.SendReceiptEmailTask;
import mcsa.SetDefaultPaymentTypeTask;
import mcsa.UpdatePaymentTask;
import mcsa.UpdatePaypalTask;
import mcsa.CredentialStore;

/**
 * This class provides access to the fueling and payment related functionalities offered by the wallet platform server.
 *
 */

public class FuelingPaymentService extends CorService {

    /**
     * Gates only the parameter-error logs. The other OSLog calls in this class run whatever its
     * value.
     */
    private static final String LOG_TAG = FuelingPaymentService.class.getSimpleName();           // Returns simple name
    private static final boolean LOG_ENABLED2 = OSLog.ENABLE_LOG;

    /**
     * These fields are static, so every instance shares them. They carry a PayPal request across
     * the activity round trip. The register and update methods fill them before launching
     * PayPalServiceWrapper, and returnPaypalAuthCode or returnPaypalError read them when the
     * result comes back.
     */
    private static SharedPreferences preferences = null;
    private static IResultListener resultListener = null;
    /**
     * -1 means not set. A paymentScope of -1 makes returnPaypalAuthCode use the register call
     * without a scope.
     */
    private static int paymentType = -1;
    private static int paymentScope = -1;
    /**
     * Empty means no default flag was given, which selects the shortest register call. Otherwise
     * it holds "true" or "false".
     */
    private static String defaultFlag = "";

    /**
     * Passed to startActivityForResult so the launching Activity can tell the PayPal result apart
     * from its other requests in onActivityResult.
     */
    private static final int REQUEST_CODE_PAYPAL = 32001;

    /**
     * Instantiates a new Fueling and Payment service.
     *
     * @param context the Context
     */
    protected FuelingPaymentService(Context context, SharedPreferences sepref) {
        // A null sepref keeps whatever an earlier instance stored. The last non-null value wins
        // for all instances.
        super(context);
        // Shared preferences are kept static for all instances of this class
        if (sepref != null)
            preferences = sepref;
    }

    /**
     * Retuns the PayPal login error.
     *
     * @param errorCode Error code.
     */
    public void returnPaypalError(int errorCode) {
        // returns error through listener.
        if (resultListener != null) {
            // Nothing is reported when no listener is stored. Code 0 maps to 10012 and any other
            // value to 10011. The stored listener is not cleared, so a later callback reaches the
            // same one.
            OSLog.i(LOG_TAG, "PayPal login has been failed. PayPal Error code: " + errorCode);
            switch (errorCode) {
                // PayPal Canceled error message generated from PayPal libraries.
                case 0:
                    resultListener.onError(10012, "PayPal login has been canceled by user.");
                    break;
                default:
                    // Unknown error.
                    resultListener.onError(10011, "Unspecified PayPal login error has been returned from PayPal login screen.");
            }
        }
    }

    /**
     * Entry point to add PayPal payment to the wallet or update the existing one.
     *
     * @param authcode PayPal/Braintree authorization code that is generated on client
     */
    public void returnPaypalAuthCode(String authcode) {
        // Dispatch depends on the runtime type of the stored listener, which the last register or
        // update call set. A listener of none of the three handled types gets no callback. Each
        // branch wraps the caller's listener only to log before forwarding.
        if (resultListener != null) {
            OSLog.i(LOG_TAG, "registerPayment with PayPal flow");

            // register
            if (resultListener instanceof IRegisterPayment) {
                final IRegisterPayment listener = (IRegisterPayment) resultListener;
                // There are three call shapes. An empty defaultFlag, set by the three-argument
                // registerPayment, sends authcode, type and preferences only. A set flag with
                // paymentScope -1 adds the flag, and a set flag with a scope adds both. Example:
                // registerPayment(ctx, 1, true, 2, l) leads to authcode, 1, "true", 2,
                // preferences.
                if (defaultFlag.equals("")) {
                    executeFunction("registerPayment", RegisterPaymentTask.class,
                            getContext(), new IRegisterPayment() {

                                @Override
                                public void onError(int errCode, Object obj) {
                                    OSLog.i(LOG_TAG, "registerPayment with PayPal failed: " + obj);
                                    listener.onError(errCode, obj);
                                }

                                @Override
                                public void onComplete(PaymentUser paymentUser) {
                                    OSLog.i(LOG_TAG, "registerPayment with PayPal Succeeded");
                                    listener.onComplete(paymentUser);
                                }
                            }, authcode, paymentType, preferences);
                } else {
                    if (paymentScope == -1) {
                        executeFunction("registerPayment", RegisterPaymentTask.class,
                                getContext(), new IRegisterPayment() {

                                    @Override
                                    public void onError(int errCode, Object obj) {
                                        OSLog.i(LOG_TAG, "registerPayment with PayPal failed: " + obj);
                                        listener.onError(errCode, obj);
                                    }

                                    @Override
                                    public void onComplete(PaymentUser paymentUser) {
                                        OSLog.i(LOG_TAG, "registerPayment with PayPal Succeeded");
                                        listener.onComplete(paymentUser);
                                    }
                                }, authcode, paymentType, defaultFlag, preferences);
                    } else {
                        executeFunction("registerPayment", RegisterPaymentTask.class,
                                getContext(), new IRegisterPayment() {

                                    @Override
                                    public void onError(int errCode, Object obj) {
                                        OSLog.i(LOG_TAG, "registerPayment with PayPal failed: " + obj);
                                        listener.onError(errCode, obj);
                                    }

                                    @Override
                                    public void onComplete(PaymentUser paymentUser) {
                                        OSLog.i(LOG_TAG, "registerPayment with PayPal Succeeded");
                                        listener.onComplete(paymentUser);
                                    }
                                }, authcode, paymentType, defaultFlag, paymentScope, preferences);
                    }
                }
            }

            // update
            else if (resultListener instanceof IUpdatePaypal) {
                // This branch sends only the auth code and preferences. The stored type, scope and
                // flag are not passed.
                final IUpdatePaypal listener = (IUpdatePaypal) resultListener;
                executeFunction("updatePaypal", UpdatePaypalTask.class,
                        getContext(), new IUpdatePaypal() {

                            @Override
                            public void onError(int errCode, Object obj) {
                                OSLog.i(LOG_TAG, "updatePaypal Failure : " + obj);
                                listener.onError(errCode, obj);
                            }

                            @Override
                            public void onComplete() {
                                OSLog.i(LOG_TAG, "updatePaypal Success");
                                listener.onComplete();
                            }
                        }, authcode, preferences);
            }

            // generic Update for both
            else if (resultListener instanceof IUpdatePaypment) {
                // Uses the static paymentType that updatePayment stored before launching PayPal.
                final IUpdatePaypment listener = (IUpdatePaypment) resultListener;
                executeFunction("updatePayment", UpdatePaymentTask.class,
                        getContext(), new IUpdatePaypment() {

                            @Override
                            public void onError(int errCode, Object obj) {
                                OSLog.i(LOG_TAG, "updatePayment Failure : " + obj);
                                listener.onError(errCode, obj);
                            }

                            @Override
                            public void onComplete() {
                                OSLog.i(LOG_TAG, "updatePayment Success");
                                listener.onComplete();
                            }
                        }, authcode, paymentType, preferences);
            }

        }
    }

    /**
     * Method to register PayPal payment type. It starts the PayPal activity from the given Activity.
     */
    public IMcsaResult registerPaypal(Context context, IRegisterPaypal listener) {
        OSLog.i(LOG_TAG, "registerPaypal () API is called.");
        IMcsaResult result = ERROR;

        // The listener is stored before the Activity check, so even a call that returns ERROR
        // replaces the pending listener. SUCCESS only means the PayPal activity was launched. The
        // outcome arrives later through returnPaypalAuthCode or returnPaypalError.
        if (listener != null)
            resultListener = listener;

        // ensure context is an Activity
        if (!(context instanceof Activity)) {
            OSLog.e(LOG_TAG, "Invalid Context: should be an Activity");
            return result;
        }

        // start PayPal activity
        Intent intent = new Intent(context, PayPalServiceWrapper.class);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_PAYPAL);
        result = SUCCESS;
        return result;
    }

    /**
     * Unlike registerPaypal, this takes any Context and uses startActivity, so no result is
     * delivered under REQUEST_CODE_PAYPAL. A null listener leaves the previously stored one in
     * place.
     */
    public IMcsaResult updatePaypal(Context context, IUpdatePaypal listener) {
        OSLog.i(LOG_TAG, "updatePaypal () API is called.");

        if (listener != null)
            resultListener = listener;
        // start PayPal activity
        Intent intent = new Intent(context, PayPalServiceWrapper.class);
        context.startActivity(intent);
        return SUCCESS;
    }

    public IMcsaResult registerPaypal(Context context, LinearLayout containerView,
                                      IRegisterPaypal listener) {
        // This form requires a non-null listener, whereas the two-argument form would keep the old
        // one.
        if (listener == null) {
            if (LOG_ENABLED2)
                OSLog.i(LOG_TAG, "Invalid Param (IRegisterPaypal can't be NULL): registerPaypal");

            return INVALID_PARAMETER;
        }

        return registerPaypal(context, listener);
    }

    public IMcsaResult updatePaypal(Context context, LinearLayout containerView,
                                    IUpdatePaypal listener) {
        // Same rule as the registerPaypal form: the listener must be non-null before delegating.
        if (listener == null) {
            if (LOG_ENABLED2)
                OSLog.i(LOG_TAG, "Invalid Param (IRegisterPaypal can't be NULL): registerPaypal");

            return INVALID_PARAMETER;
        }

        return updatePaypal(context, listener);
    }

    /**
     * Prepares an RTP fueling session with PayPal payment. To complete the fueling operation, client application is
     * required to do a check fueling status loop with {@link #checkFuelingStatus(String, ICheckFuelingStatus)} until the response
     * indicates the fueling session is completed.
     *
     * @param lat The latitude of the current user location.
     * @param lon The longitude of the current user location.
     * @param siteId Site ID.
     * @param pumpNumber Pump number.
     * @param price The fueling authorized price.
     * @param deviceType Not used.
     * @param listener Call back with prepare fueling result.
     *
     * @return {@link IMcsaResult} reflecting the result of the task request.
     */
    public IMcsaResult prepareFueling(String lat, String lon, String siteId,
                                      String pumpNumber, String price, String deviceType, IPrepareFueling listener) {
        // Always takes the PayPal path, with paymentType 1, no token and scope 0.
        return prepareFueling(lat, lon, siteId, pumpNumber, price,
                1, null, 0, listener);
    }

    /**
     * Prepares an RTP fueling session. To complete the fueling operation, client application is
     * required to do a check fueling status loop with {@link #checkFuelingStatus(String, ICheckFuelingStatus)} until the response
     * indicates the fueling session is completed.
     *
     * @param lat The latitude of the current user location.
     * @param lon The longitude of the current user location.
     * @param siteId Site ID.
     * @param pumpNumber Pump number.
     * @param price The fueling authorized price.
     * @param paymentType The payment type.
     * @param paymentScope The payment scope.
     * @param listener Call back with prepare fueling result.
     *
     * @return {@link IMcsaResult} reflecting the result of the task request.
     */
    public IMcsaResult prepareFueling(String lat, String lon, String siteId,
                                      String pumpNumber, String price, int paymentType, int paymentScope,
                                      IPrepareFueling listener) {
        // No token is passed, so paymentType 4 through this overload always ends in
        // INVALID_PARAMETER.
        return prepareFueling(lat, lon, siteId, pumpNumber, price,
                paymentType, null, paymentScope, listener);
    }


    /**
     * Prepares an RTP fueling session. To complete the fueling operation, client application is
     * required to do a check fueling status loop with {@link #checkFuelingStatus(String, ICheckFuelingStatus)} until the response
     * indicates the fueling session is completed.
     *
     * @param lat The latitude of the current user location.
     * @param lon The longitude of the current user location.
     * @param siteId Site ID.
     * @param pumpNumber Pump number.
     * @param price The fueling authorized price.
     * @param paymentType The payment type (1 for PayPal, 4 for Android Pay).
     * @param paymentToken Used payment token.
     * @param paymentScope The payment scope.
     * @param listener Call back with prepare fueling result.
     *
     * @return Below error code is returned: <BR>
     *            SUCCESS : Prepare Fueling request has been accepted<BR>
     *            INVALID_PARAMETER : The provided parameter is invalid<BR>
     *            NEED_PIN_VERIFICATION : No stored credentials are available<BR>
     */
    public IMcsaResult prepareFueling(String lat, String lon, String siteId,
                                      String pumpNumber, String price, int paymentType, PaymentToken paymentToken,
                                      int paymentScope, IPrepareFueling listener) {
        // cmid stays empty unless paymentType is 1.
        String cmid = "";
        IMcsaResult result;
        // Checks run in this order: listener, the five strings, stored credentials, then the
        // Android Pay token. A bad listener or string therefore returns INVALID_PARAMETER before
        // NEED_PIN_VERIFICATION, but a bad token is only reported once credentials exist.
        if (listener == null) {
            if (LOG_ENABLED2)
                OSLog.i(LOG_TAG, "Invalid Param (IPrepareFueling can't be NULL): prepareFueling");

            return INVALID_PARAMETER;
        }

        if(ErrorCode.SUCCESS != checkStringParameter("prepareFueling", "lat", lat))
            return INVALID_PARAMETER;
        if(ErrorCode.SUCCESS != checkStringParameter("prepareFueling", "lon", lon))
            return INVALID_PARAMETER;
        if(ErrorCode.SUCCESS != checkStringParameter("prepareFueling", "siteId", siteId))
            return INVALID_PARAMETER;
        if(ErrorCode.SUCCESS != checkStringParameter("prepareFueling", "pumpId", pumpNumber))
            return INVALID_PARAMETER;
        // price is checked as a string only. No numeric range is enforced here.
        if(ErrorCode.SUCCESS != checkStringParameter("prepareFueling", "authAmt", price))
            return INVALID_PARAMETER;

        // No task starts without stored credentials. A null or empty set returns
        // NEED_PIN_VERIFICATION.
        if(CredentialStore.getCredentials() == null || CredentialStore.getCredentials().isEmpty())
            return NEED_PIN_VERIFICATION;

        // PayPal
        if (paymentType == 1) {
            // The value from PayPalConfiguration.a is only requested for type 1. Other types send
            // cmid as an empty string.
            OSLog.i(LOG_TAG, "Calling PayPalConfiguration.getClientMetadataId();");
            cmid = PayPalConfiguration.a(super.getContext());
            OSLog.i(LOG_TAG, "Receving CMID (Client Metadata ID) from " +
                    "PayPalConfiguration.getClientMetadataId(): " + cmid);
        }


        // Android Pay
        if (paymentType == 4)
            if (paymentToken == null || paymentToken.getNetwork() == null ||
                    paymentToken.getNetwork().length() == 0 || paymentToken.getPaymentData() == null ||
                    paymentToken.getPaymentData().length() == 0 || paymentToken.getType() == null ||
                    paymentToken.getType().length() == 0) {

                // For type 4 the token itself and its network, paymentData and type must all be
                // non-null and non-empty.
                if (LOG_ENABLED2)
                    OSLog.i(LOG_TAG, "Invalid Param (paymentToken and its network, paymentData, " +
                            "and type, can't be empty for Android Pay transactions.): prepareFueling");

                return INVALID_PARAMETER;
            } else
                paymentToken = new PaymentToken("{\"androidPayObject\":" + paymentToken.getPaymentData() + "}",
                        paymentToken.getCardId(), paymentToken.getNetwork(), paymentToken.getType());


        // For type 4, the task gets a copy of the token with paymentData wrapped: {"k":1} becomes
        // {"androidPayObject":{"k":1}}. The caller's token object keeps its data, so passing it
        // again wraps it once only. Modes 2, 3 and 4 also record siteId in FuelingSettings before
        // the task is started.
        if (FuelingSettings.mode == 3 || FuelingSettings.mode == 4 ||
                FuelingSettings.mode == 2) {
            FuelingSettings.setSiteId(siteId);
        }
        // The returned result only reflects starting the task. The fueling outcome arrives through
        // the listener.
        result = executeFunction("prepareFueling", PrepareFuelingTask.class,
                getContext(),lat, lon, siteId, pumpNumber, price, paymentType, paymentToken, paymentScope, cmid, listener);


        return result;
    }


    /**
     * Cancels the in-progress RTP fueling session.
     *
     * @param transactionId unique identifier of the transaction to be canceled
     * @param listener Call back with cancel fueling result.
     *
     * @return {@link IMcsaResult} reflecting the result of the task request.
     */
    public IMcsaResult cancelFueling(String transactionId,  ICancelFueling listener) {
        IMcsaResult result;

        if (listener == null) {
            if (LOG_ENABLED2)
                OSLog.i(LOG_TAG, "Invalid Param (ICancelFueling can't be NULL): cancelFueling");

            return INVALID_PARAMETER;
        }

        // transactionId must pass the same string check that prepareFueling applies to its
        // arguments.
        if(ErrorCode.SUCCESS != checkStringParameter("cancelFueling", "lat", transactionId))
            return INVALID_PARAMETER;

        result = executeFunction("cancelFueling", CancelFuelingTask.class,
                getContext(), transactionId, listener);
        return result;
    }


    /**
     * Checks the in-progress RTP fueling session status.
     *
     * @param transactionId unique identifier of the transaction to be checked
     * @param listener Call back with check fueling status result.
     *
     * @return {@link IMcsaResult} reflecting the result of the task request.
     */
    public IMcsaResult checkFuelingStatus(String transactionId, ICheckFuelingStatus listener) {
        IMcsaResult result;

        if (listener == null) {
            if (LOG_ENABLED2)
                OSLog.i(LOG_TAG, "Invalid Param (ICheckFuelingStatus can't be NULL): checkFuelingStatus");

            return INVALID_PARAMETER;
        }

        // Only the listener is checked. transactionId goes to the task as given, including null.
        result = executeFunction("checkFuelingStatus", CheckFuelingStatusTask.class,
                getContext(), transactionId, listener);


        return result;
    }

    /**
     * This API retrieves all transactions within a given time frame.
     *
     * @param startDate return only transactions later than this date.
     * @param endDate return only transaction earlier than this date.
     * @param listener callback listener which will be called on task completion.
     *
     * @return {@link IMcsaResult} reflecting the result of the task request.
     */
    public IMcsaResult getUserTransactions(String startDate, String endDate, IGetUserTransactions listener)
    {
        IMcsaResult result;

        if (null == listener) {
            if ( LOG_ENABLED2 )
                OSLog.i(LOG_TAG, "Invalid Param (IGetTransSummaries can't be NULL): getTransSummaries");
            return INVALID_PARAMETER;
        }

        // startDate and endDate go to the task unchecked, and their format is left to the task.
        result = executeFunction("GetTransSummaries", GetTransSummariesTask.class,
                getContext(), startDate, endDate, listener);

        return result;
    }

    /**
     * This API retrieves transaction detail.
     *
     * @param transctionId a unique identifier for a fueling transaction, can be retrieved by {@link #getUserTransactions(String, String, IGetUserTransactions)} call
     * @param listener callback listener which will be called on task completion.
     *
     * @return {@link IMcsaResult} reflecting the result of the task request.
     */
    public IMcsaResult getUserTransactionDetails(String transctionId, IGetUserTransactionDetails listener)
    {
        IMcsaResult result;

        if (null == listener) {
            if ( LOG_ENABLED2 )
                OSLog.i(LOG_TAG, "Invalid Param (IGetTransDetail can't be NULL): getTransDetail");
            return INVALID_PARAMETER;
        }

        // transctionId is not checked here and reaches the task as given.
        result = executeFunction("getTransDetail", GetTransDetailTask.class,
                getContext(), transctionId, listener);

        return result;
    }

    /**
     * This API requests a receipt email for a transaction.
     *
     * @param transctionId a unique identifier for a fueling transaction
     * @param listener callback listener which will be called on task completion.
     *
     * @return {@link IMcsaResult} reflecting the result of the task request.
     */
    public IMcsaResult sendReceiptEmail(String transctionId, ISendReceiptEmail listener)
    {
        IMcsaResult result;

        if (null == listener) {
            if ( LOG_ENABLED2 )
                OSLog.i(LOG_TAG, "Invalid Param (ISendReceiptEmail can't be NULL): sendReceiptEmail");
            return INVALID_PARAMETER;
        }

        // transctionId is not checked here and reaches the task as given.
        result = executeFunction("sendReceiptEmail", SendReceiptEmailTask.class,
                getContext(), transctionId, listener);


        return result;
    }

    /**
     * This API requests a verification code for the given car.
     *
     * @param carName the car name; can't be empty.
     * @param listener callback listener on the response.
     *
     * @return {@link IMcsaResult} reflecting the result of the task request.
     */
    public IMcsaResult getVerificationCode(String carName, IGetVerificationCode listener)
    {
        IMcsaResult result;

        if (listener == null) {
            if (LOG_ENABLED2)
                OSLog.i(LOG_TAG, "Invalid Param (IGetVerificationCode can't be NULL): getVerificationCode");

            return INVALID_PARAMETER;
        }

        // Null and empty are rejected. A string of spaces passes.
        if(carName == null || carName.isEmpty()) {
            if (LOG_ENABLED2)
                OSLog.i(LOG_TAG, "Invalid Param (carName can't be empty): getVerificationCode");
            return INVALID_PARAMETER;
        }

        result = executeFunction("getVerificationCode", GetVerificationCodeTask.class, getContext(), carName, listener);

        return result;
    }

    /**
     * This API retrieves all available payment types for the authenticated user.
     *
     * @param listener callback listener on the response.
     *
     * @return {@link IMcsaResult} reflecting the result of the task request.
     */
    public IMcsaResult getAvailablePaymentTypes(IGetAvailablePaymentTypes listener) {
        IMcsaResult result;

        if (listener == null) {
            if (LOG_ENABLED2)
                OSLog.i(LOG_TAG, "Invalid Param (IGetAvailablePaymentTypes can't be NULL): getAvailablePaymentTypes");

            return INVALID_PARAMETER;
        }

        result = executeFunction("getAvailablePaymentTypes", GetAvailablePaymentTypesTask.class, getContext(), listener);

        return result;
    }

    /**
     * This API gets the payment details saved for the authenticated user in wallet.
     *
     * @param listener callback listener on the response.
     *
     * @return {@link IMcsaResult} reflecting the result of the task request.
     */
    public IMcsaResult getSavedPaymentTypes(IGetSavedPaymentTypes listener) {
        IMcsaResult result;

        if (listener == null) {
            if (LOG_ENABLED2)
                OSLog.i(LOG_TAG, "Invalid Param (IGetSavedPaymentTypes can't be NULL): getSavedPaymentTypes");

            return INVALID_PARAMETER;
        }

        result = executeFunction("getSavedPaymentTypes", GetSavedPaymentTypesTask.class, getContext(), listener);

        return result;
    }

    /**
     * This API registers a payment option to the wallet of the user. For PayPal it starts the
     * PayPal activity from the given Activity.
     *
     * @param context the Activity from which the PayPal activity is started.
     * @param type the payment type which will be registered (1 for PayPal, 4 for Android Pay).
     * @param listener callback listener on the response.
     *
     * @return {@link IMcsaResult} reflecting the result of the task request.
     */
    public IMcsaResult registerPayment(Context context, int type, IRegisterPayment listener) {
        IMcsaResult result;

        if (listener == null) {
            if (LOG_ENABLED2)
                OSLog.i(LOG_TAG, "Invalid Param (IRegisterPayment can't be NULL): registerPayment");

            return INVALID_PARAMETER;
        }

        // Only 1 (PayPal) and 4 (Android Pay) are accepted.
        if (type != 1 && type != 4 ) {
            if (LOG_ENABLED2)
                OSLog.i(LOG_TAG, "Invalid Param (The provided Payment Type should be PayPal or Android Pay.): registerPayment");

            return INVALID_PARAMETER;
        }

        // Clearing the flag makes a later PayPal callback use the register call without a default
        // flag, even if an earlier call had set one.
        defaultFlag = "";

        // For PayPal, the listener, type and scope -1 are stored for returnPaypalAuthCode before
        // the activity starts. context must be an Activity on this path, or the cast throws
        // ClassCastException after the shared state has already been overwritten. Other types
        // register at once with an empty auth code.
        if (type == 1) {

            resultListener = listener;
            paymentType = type;
            paymentScope = -1;
            Intent intent = new Intent(context, PayPalServiceWrapper.class);
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE_PAYPAL);
            // SUCCESS means the PayPal screen was launched, not that anything was registered.
            result = SUCCESS;

        } else
            result = executeFunction("registerPayment", RegisterPaymentTask.class,
                    getContext(), listener, "", type, preferences);

        return result;
    }

    /**
     * This API registers a payment option to the wallet of the user. For PayPal it starts the
     * PayPal activity from the given Activity.
     *
     * @param context the Activity from which the PayPal activity is started.
     * @param type the payment type which will be registered (1 for PayPal, 4 for Android Pay).
     * @param isDefault set/unset the payment type as default.
     * @param listener callback listener on the response.
     *
     * @return {@link IMcsaResult} reflecting the result of the task request.
     */
    public IMcsaResult registerPayment(Context context, int type, Boolean isDefault, IRegisterPayment listener) {
        IMcsaResult result;

        if (listener == null) {
            if (LOG_ENABLED2)
                OSLog.i(LOG_TAG, "Invalid Param (IRegisterPayment can't be NULL): registerPayment");

            return INVALID_PARAMETER;
        }

        if (type != 1 && type != 4 ) {
            if (LOG_ENABLED2)
                OSLog.i(LOG_TAG, "Invalid Param (The provided Payment Type should be PayPal or Android Pay.): registerPayment");

            return INVALID_PARAMETER;
        }

        // isDefault must be non-null, since unboxing a null Boolean throws NullPointerException.
        // The flag is set before branching, so the PayPal callback sees it too.
        defaultFlag = isDefault ? "true" : "false";

        if (type == 1) {

            resultListener = listener;
            paymentType = type;
            // Scope -1 keeps the callback on the register call without a scope.
            paymentScope = -1;
            Intent intent = new Intent(context, PayPalServiceWrapper.class);
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE_PAYPAL);
            result = SUCCESS;

        } else
            result = executeFunction("registerPayment", RegisterPaymentTask.class,
                    getContext(), listener, "", type, defaultFlag, preferences);

        return result;
    }

    /**
     * This API registers a payment option to the wallet of the user. For PayPal it starts the
     * PayPal activity from the given Activity.
     *
     * @param context the Activity from which the PayPal activity is started.
     * @param type the payment type which will be registered (1 for PayPal, 4 for Android Pay).
     * @param isDefault set/unset the payment type as default.
     * @param applyFor the scope of the payment.
     * @param listener callback listener on the response.
     *
     * @return {@link IMcsaResult} reflecting the result of the task request.
     */
    public IMcsaResult registerPayment(final Context context, int type, Boolean isDefault, int applyFor,  IRegisterPayment listener) {
        IMcsaResult result;

        // The Activity check comes first, so a wrong context returns ERROR even when the listener
        // is also missing. isDefault is unboxed below and must be non-null.
        if (!(context instanceof Activity)) {
            OSLog.e(LOG_TAG, "Invalid Context: should be an Activity");
            return ERROR;
        }

        if (listener == null) {
            if (LOG_ENABLED2)
                OSLog.i(LOG_TAG, "Invalid Param (IRegisterPayment can't be NULL): registerPayment");

            return INVALID_PARAMETER;
        }

        if (type != 1 && type != 4 ) {
            if (LOG_ENABLED2)
                OSLog.i(LOG_TAG, "Invalid Param (The provided Payment Type should be PayPal or Android Pay.): registerPayment");

            return INVALID_PARAMETER;
        }

        defaultFlag = isDefault ? "true" : "false";

        if (type == 1) {

            resultListener = listener;
            paymentType = type;
            // applyFor is stored without a range check. The callback passes it to the scoped
            // register call.
            paymentScope = applyFor;
            Intent intent = new Intent(context, PayPalServiceWrapper.class);
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE_PAYPAL);
            result = SUCCESS;

        } else
            result = executeFunction("registerPayment", RegisterPaymentTask.class,
                    getContext(), listener, "", type, defaultFlag, applyFor, preferences);

        return result;
    }

    /**
     * This API updates an existing payment on the wallet. For PayPal it starts the PayPal
     * activity from the given Activity.
     *
     * @param context the Activity from which the PayPal activity is started.
     * @param type the payment type which will be updated (1 for PayPal).
     * @param listener callback listener which will be called on task completion.
     *
     * @return {@link IMcsaResult} reflecting the result of the task request.
     */
    public IMcsaResult updatePayment(final Context context, int type, IUpdatePaypment listener) {
        // The listener is not required. A null one leaves the previously stored listener in place
        // for the PayPal callback and is passed as is to the task for other types. paymentScope
        // and defaultFlag keep whatever an earlier call set.
        OSLog.i(LOG_TAG, "updatePayment () API is called.");
        IMcsaResult result;

        if (listener != null)
            resultListener = listener;

        // For type 1, context must be an Activity, or the cast throws. The result arrives through
        // returnPaypalAuthCode.
        if (type == 1) {
            paymentType = type;

            // start PayPal activity
            Intent intent = new Intent(context, PayPalServiceWrapper.class);
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE_PAYPAL);
            result = SUCCESS;
        } else
            result = executeFunction("updatePayment", UpdatePaymentTask.class,
                    getContext(), listener, "", type, preferences);

        return  result;
    }

    /**
     * This API removes an existing payment from the wallet.
     *
     * @param paymentId id corresponding to the target payment method
     * @param listener callback listener which will be called on task completion.
     *
     * @return {@link IMcsaResult} reflecting the result of the task request.
     */
    public IMcsaResult removePayment(int paymentId, IRemovePayment listener) {
        IMcsaResult result;

        if (listener == null) {
            if (LOG_ENABLED2)
                OSLog.i(LOG_TAG, "Invalid Param (IRemovePayment can't be NULL): removePayment");

            return INVALID_PARAMETER;
        }

        result = executeFunction("removePayment", RemovePaymentTask.class, getContext(), paymentId, listener);

        return  result;
    }

    /**
     * This API sets the default payment type.
     *
     * @param paymentType the payment type to be set as default (1 for PayPal, 4 for Android Pay).
     * @param applyFor the scope that the default should be asserted (1, 2 or 3).
     * @param listener callback listener which will be called on task completion.
     *
     * @return {@link IMcsaResult} reflecting the result of the task request.
     */
    public IMcsaResult setDefaultPaymentType(int paymentType, int applyFor,
                                             ISetDefaultPaymentType listener) {
        IMcsaResult result;

        if (listener == null) {
            if (LOG_ENABLED2)
                OSLog.i(LOG_TAG, "Invalid Param (ISetDefaultPaymentType can't be NULL): setDefaultPaymentType");

            return INVALID_PARAMETER;
        }

        // Same type rule as registerPayment. The parameter shadows the static paymentType, so
        // pending PayPal state is untouched.
        if (paymentType != 1 && paymentType != 4) {
            if (LOG_ENABLED2)
                OSLog.i(LOG_TAG, "Invalid Param (The provided Payment Type should be PayPal or Android Pay.): setDefaultPaymentType");

            return INVALID_PARAMETER;
        }

        // Scope must be 1, 2 or 3. Anything else, including 0 and -1, is rejected.
        switch (applyFor) {
            case 1:
            case 2:
            case 3:
                break;
            default:
                if (LOG_ENABLED2)
                    OSLog.i(LOG_TAG, "Invalid Param (The provided Scope of the payment is not valid.): setDefaultPaymentType");

                return INVALID_PARAMETER;
        }

        result = executeFunction("setDefaultPaymentType", SetDefaultPaymentTypeTask.class,
                getContext(), paymentType, applyFor, listener);

        return  result;
    }

    /**
     * This API gets the default payment type details that saved in your wallet.
     *
     * @param listener callback listener which will be called on task completion.
     *
     * @return {@link IMcsaResult} reflecting the result of the task request.
     */
    public IMcsaResult getDefaultPaymentType(IGetDefaultPaymentType listener) {
        IMcsaResult result;

        if (listener == null) {
            if (LOG_ENABLED2)
                OSLog.i(LOG_TAG, "Invalid Param (IGetDefaultPaymentType can't be NULL): getDefaultPaymentType");

            return INVALID_PARAMETER;
        }

        result = executeFunction("getDefaultPaymentType", GetDefaultPaymentTypeTask.class,
                getContext(), listener);

        return  result;
    }

    /**
     * This API removes default payment type registration of the user for the given payment type and scope.
     *
     * @param paymentType the payment type to be removed as default.
     * @param applyFor the scope of the default registration.
     * @param listener callback listener which will be called on task completion.
     *
     * @return {@link IMcsaResult} reflecting the result of the task request.
     */
    public IMcsaResult removeDefaultPaymentType(int paymentType, int applyFor,
                                                IRemoveDefaultPaymentType listener) {
        IMcsaResult result;

        if (listener == null) {
            if (LOG_ENABLED2)
                OSLog.i(LOG_TAG, "Invalid Param (IGetDefaultPaymentType can't be NULL): getDefaultPaymentType");

            return INVALID_PARAMETER;
        }

        // Unlike setDefaultPaymentType, type and scope go to the task without range checks. The
        // parameter shadows the static paymentType.
        result = executeFunction("removeDefaultPaymentType", RemoveDefaultPaymentTypeTask.class,
                getContext(), paymentType, applyFor, listener);

        return  result;
    }
}
