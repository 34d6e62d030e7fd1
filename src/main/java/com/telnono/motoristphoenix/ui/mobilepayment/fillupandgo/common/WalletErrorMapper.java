/*
 * Turns wallet error codes into translated title and message pairs, either as dialog parameters or
 * as error screen parameters that carry the failed icon. getError is the single lookup table, and
 * getErrorForCode reuses its texts for the screen. The other screen builders pick fixed texts for
 * states that are not wallet codes. Screen parameters made here belong to a private subclass,
 * which is how isError tells them apart from other screen parameters.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common;

import android.app.Activity;

import com.cynovia.common.T;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Maps wallet SDK error codes (com.dramebex.wallet.type.WalletError) to the translated texts shown
 * in dialogs (WalletError) and on the MpFillUpEmptyActivity screen (MpFillUpEmptyParameter).
 */
public final class WalletErrorMapper {

    /** Title and message for one wallet error code; usable directly as dialog parameter. */
    public static class WalletError extends GenericDialogParam {
        private static final long serialVersionUID = 1L;
        /**
         * The code as given to getError, except for unlisted codes, which carry ERR_UNKNOWN_ERROR.
         */
        public final int code;
        /**
         * Kept apart from the superclass so that getErrorForCode can reuse the same texts on the
         * error screen.
         */
        public final String title;
        public final String message;

        WalletError(int code, String title, String message) {
            // Every wallet error dialog gets the same OK button text.
            super(title, message, T.paymentsMainMenu.buttonOkUnknownError, null, true);
            this.code = code;
            this.title = title;
            this.message = message;
        }
    }

    /** Screen parameters built here: all of them report an error. */
    private static class ErrorParameter extends MpFillUpEmptyParameter {
        private static final long serialVersionUID = 1L;

        ErrorParameter(Activity activity, String title, String subtitle) {
            super(activity);
            // Every error screen shows the failed icon; only the title and subtitle vary.
            setImage(R.drawable.mpp_failed_icon);
            setContentTitle(title);
            setContentSubtitle(subtitle);
        }
    }

    private WalletErrorMapper() {
    }

    /**
     * The nested WalletError hides the SDK class of the same name, so SDK codes are written fully
     * qualified. Codes that share a case share texts but keep their own code: ERR_USER_LOCKED
     * gives the account locked title and message, with code ERR_USER_LOCKED.
     */
    public static WalletError getError(int code) {
        switch (code) {
            // An invalid email and an unregistered customer get the same invalid email message.
            case com.dramebex.wallet.type.WalletError.ERR_INVALID_EMAIL:
            case com.dramebex.wallet.type.WalletError.ERR_CUSTOMER_NOT_REGISTERED:
                return new WalletError(code, T.paymentsMainMenu.titleAlertUnknownError, T.paymentsRegister.errorInvalidEmail);
            case com.dramebex.wallet.type.WalletError.ERR_INVALID_PASSWORD:
                return new WalletError(code, T.paymentsMainMenu.titleAlertUnknownError, T.paymentsRegister.errorInvalidPassword);
            case com.dramebex.wallet.type.WalletError.ERR_ALREADY_REGISTERED:
                return new WalletError(code, T.paymentsRegister.registeredEmailTitle, T.paymentsRegister.errorRegisteredEmail);
            case com.dramebex.wallet.type.WalletError.ERR_INVALID_PIN:
                return new WalletError(code, T.paymentsMainMenu.titleAlertUnknownError, T.paymentsPinVerification.textErrorIncorrectPin);
            case com.dramebex.wallet.type.WalletError.ERR_WRONG_SECURITY_ANSWER:
                return new WalletError(code, T.paymentsForgotPassword.alertTitleInvalidQuestion, T.paymentsAccountLocked.incorrectAnswerMessage);
            // All four lock reasons, including too many wrong security answers, show the same
            // account locked texts.
            case com.dramebex.wallet.type.WalletError.ERR_PIN_LOCKED:
            case com.dramebex.wallet.type.WalletError.ERR_USER_LOCKED:
            case com.dramebex.wallet.type.WalletError.ERR_DEVICE_LOCKED:
            case com.dramebex.wallet.type.WalletError.ERR_EXCEED_SECURITY_ANSWER:
                return new WalletError(code, T.paymentsAccountLocked.accountLockedTitle, T.paymentsAccountLocked.accountLockedMessage);
            // Network errors, no server response and HTTP receive errors are all reported as no
            // internet.
            case com.dramebex.wallet.type.WalletError.ERR_NETWORK_ERROR:
            case com.dramebex.wallet.type.WalletError.ERR_SERVER_NOT_RESPONSE:
            case com.dramebex.wallet.type.WalletError.ERR_RECV_HTTP_ERROR:
                return new WalletError(code, T.generalAlerts.alertNoInternetTitle, T.generalAlerts.alertNoInternet);
            case com.dramebex.wallet.type.WalletError.ERR_SHELL_PAYPAL_WALLET_ISSUE:
            case com.dramebex.wallet.type.WalletError.ERR_PAYPAL_ACCESS_DENIED:
                return new WalletError(code, T.paymentsTransactionMessages.titlePaypalWalletIssue, T.paymentsTransactionMessages.subtitlePaypalWalletIssue);
            case com.dramebex.wallet.type.WalletError.ERR_SHELL_INVALID_CODE:
            case com.dramebex.wallet.type.WalletError.ERR_SHELL_LOCATION_NOT_FOUND:
                return new WalletError(code, T.paymentsTransactionMessages.titleInvalidCode, T.paymentsTransactionMessages.subtitleInvalidCode);
            case com.dramebex.wallet.type.WalletError.ERR_SHELL_FUELING_DISPENSED:
                return new WalletError(code, T.paymentsTransactionMessages.titleFuelDispensed, T.paymentsTransactionMessages.subtitleFuelDispensed);
            case com.dramebex.wallet.type.WalletError.ERR_SHELL_SIP_TIMEOUT:
            case com.dramebex.wallet.type.WalletError.ERR_PAYPAL_CONNECTION_TIMEOUT:
                return new WalletError(code, T.paymentsTransactionMessages.titleTimeOut, T.paymentsTransactionMessages.subtitleTimeOut);
            case com.dramebex.wallet.type.WalletError.ERR_USER_CANCELLED:
                return new WalletError(code, T.paymentsTransactionMessages.titleCancelationConfirmed, T.paymentsTransactionMessages.subtitleCancelationConfirmed);
            case com.dramebex.wallet.type.WalletError.ERR_SHELL_TECHNICAL_PROBLEM:
                return new WalletError(code, T.paymentsTransactionMessages.titleTechnicalIssue, T.paymentsTransactionMessages.subtitleTechnicalIssue);
            // Any code not listed above falls back to the generic error and loses its own code.
            default:
                return getGenericError();
        }
    }

    public static WalletError getGenericError() {
        // Unknown error texts; this differs from getGenericError(Activity), whose screen shows the
        // technical issue texts instead.
        return new WalletError(com.dramebex.wallet.type.WalletError.ERR_UNKNOWN_ERROR, T.paymentsMainMenu.titleAlertUnknownError, T.paymentsMainMenu.paymentsUnknownError);
    }

    public static MpFillUpEmptyParameter getErrorForCode(Activity activity, int code) {
        // Unlisted codes end up with the generic unknown error texts here too, shown with the
        // failed icon.
        WalletError error = getError(code);
        return new ErrorParameter(activity, error.title, error.message);
    }

    public static MpFillUpEmptyParameter getGenericError(Activity activity) {
        return new ErrorParameter(activity, T.paymentsTransactionMessages.titleTechnicalIssue, T.paymentsTransactionMessages.subtitleTechnicalIssue);
    }

    public static MpFillUpEmptyParameter getConnectivityError(Activity activity) {
        return new ErrorParameter(activity, T.paymentsTransactionMessages.titleConnectivityIssue, T.paymentsTransactionMessages.subtitleConnectivityIssue);
    }

    public static MpFillUpEmptyParameter getCancelledError(Activity activity) {
        // The cancellation completed texts, unlike the cancellation confirmed pair that getError
        // gives ERR_USER_CANCELLED.
        return new ErrorParameter(activity, T.paymentsTransactionMessages.titleCancellationCompleted, T.paymentsTransactionMessages.subtitleCancellationCompleted);
    }

    public static MpFillUpEmptyParameter getTimedOutError(Activity activity) {
        return new ErrorParameter(activity, T.paymentsTransactionMessages.titleTimeOut, T.paymentsTransactionMessages.subtitleTimeOut);
    }

    public static MpFillUpEmptyParameter getStationNotFoundError(Activity activity) {
        // Same texts as ERR_SHELL_INVALID_CODE and ERR_SHELL_LOCATION_NOT_FOUND get in getError.
        return new ErrorParameter(activity, T.paymentsTransactionMessages.titleInvalidCode, T.paymentsTransactionMessages.subtitleInvalidCode);
    }

    public static boolean isError(MpFillUpEmptyParameter parameter) {
        // False for null and for any parameter built outside this class, even one showing the same
        // texts.
        return parameter instanceof ErrorParameter;
    }
}
