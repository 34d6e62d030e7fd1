/*
 * Dispatches wallet operations. executeFunction builds a WalletCommand from a callback class by
 * reflection, passing the call's arguments to a public constructor with the same number of
 * parameters. It then either hands a logout to the command or executes it. The result from execute
 * is stored in runningResult so that a second call made while it still runs gets BUSY. The shared
 * constant results are returned for early exits, and checkStringParameter lets callers reject bad
 * strings before they dispatch.
 */
package com.dramebex.wallet;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dramebex.cwp.api.util.OSLog;
import com.dramebex.wallet.type.ErrorCode;
import com.dramebex.wallet.type.IMcsaResult;

import java.lang.reflect.Constructor;
import java.util.regex.Pattern;

import mcsa.CredentialStore;
import mcsa.WalletCommand;

public class CorService {

    private static final String TAG = CorService.class.getSimpleName();
    /**
     * Most log lines below are gated by this flag, but the logout message and the "result null"
     * message are always written.
     */
    private static final boolean LOG_ENABLED = OSLog.ENABLE_LOG;
    private static final boolean LOG_FLAG_ENABLED = true;
    /**
     * Each constant below is a result that has already finished: isRunning and cancel return false
     * and stop does nothing. Only the error code differs, so callers can compare against these
     * shared instances.
     */
    public static final IMcsaResult INVALID_PARAMETER = new IMcsaResult() {
        @Override
        public final boolean isRunning() {
            return false;
        }

        @Override
        public final boolean cancel() {
            return false;
        }

        @Override
        public final void stop() {

        }

        @Override
        public final ErrorCode getErrorCode() {
            return ErrorCode.INVALID_PARAMETER;
        }

    };
    public static final IMcsaResult NEED_PIN_VERIFICATION = new IMcsaResult() {
        @Override
        public final boolean isRunning() {
            return false;
        }

        @Override
        public final boolean cancel() {
            return false;
        }

        @Override
        public final void stop() {
        }

        @Override
        public final ErrorCode getErrorCode() {
            return ErrorCode.NEED_PIN_VERIFICATION;
        }
    };
    public static final IMcsaResult NEED_SET_COUNTRY_CODE = new IMcsaResult() {
        @Override
        public final boolean isRunning() {
            return false;
        }

        @Override
        public final boolean cancel() {
            return false;
        }

        @Override
        public final void stop() {
        }

        @Override
        public final ErrorCode getErrorCode() {
            return ErrorCode.NEED_SET_COUNTRY_CODE;
        }
    };

    public static final IMcsaResult FINGERPRINT_AUTH_NOT_AVAILABLE = new IMcsaResult() {
        @Override
        public final boolean isRunning() {
            return false;
        }

        @Override
        public final boolean cancel() {
            return false;
        }

        @Override
        public final void stop() {
        }

        @Override
        public final ErrorCode getErrorCode() {
            return ErrorCode.FINGERPRINT_AUTH_NOT_AVAILABLE;
        }
    };

    public static final IMcsaResult FINGERPRINT_PIN_NOT_AVAILABLE = new IMcsaResult() {
        @Override
        public final boolean isRunning() {
            return false;
        }

        @Override
        public final boolean cancel() {
            return false;
        }

        @Override
        public final void stop() {
        }

        @Override
        public final ErrorCode getErrorCode() {
            return ErrorCode.FINGERPRINT_PIN_NOT_AVAILABLE;
        }
    };

    public static final IMcsaResult BUSY = new IMcsaResult() {
        @Override
        public final boolean isRunning() {
            return false;
        }

        @Override
        public final boolean cancel() {
            return false;
        }

        @Override
        public final void stop() {

        }

        @Override
        public final ErrorCode getErrorCode() {
            return ErrorCode.BUSY;
        }
    };
    public static final IMcsaResult ERROR = new IMcsaResult() {
        @Override
        public final boolean isRunning() {
            return false;
        }

        @Override
        public final boolean cancel() {
            return false;
        }

        @Override
        public final void stop() {

        }

        @Override
        public final ErrorCode getErrorCode() {
            return ErrorCode.ERROR;
        }
    };
    public static final IMcsaResult EXCEPTION = new IMcsaResult() {
        @Override
        public final boolean isRunning() {
            return false;
        }

        @Override
        public final boolean cancel() {
            return false;
        }

        @Override
        public final void stop() {

        }

        @Override
        public final ErrorCode getErrorCode() {
            return ErrorCode.EXCEPTION;
        }
    };
    public static final IMcsaResult SUCCESS = new IMcsaResult() {
        @Override
        public final boolean isRunning() {
            return false;
        }

        @Override
        public final boolean cancel() {
            return false;
        }

        @Override
        public final void stop() {

        }

        @Override
        public final ErrorCode getErrorCode() {
            return ErrorCode.SUCCESS;
        }
    };

    private Context context;
    /**
     * Holds the last non-null result returned by a command's execute. Only executeFunction reads
     * or writes it, to detect an operation that is still running.
     */
    private IMcsaResult runningResult;
    /**
     * When true, processLogoutIfNeeded never triggers a logout, whatever the login state.
     */
    private boolean skipLoginCheck = false;

    protected CorService(Context context) {
        this.context = context;
        this.runningResult = null;
    }

    protected CorService(Context context, boolean skipLoginCheck) {
        this.context = context;
        this.runningResult = null;
        this.skipLoginCheck = skipLoginCheck;
    }

    /**
     * When the user is not logged in and the method is not one of those usable
     * without a login, hands the logout to the command.
     *
     * @return true if the logout was handed to the command
     */
    private boolean processLogoutIfNeeded(String methodname, final WalletCommand walletCommand) {
        boolean processed = false;
        // Both this branch and the next are left empty on purpose: a logged-in user,
        // skipLoginCheck, or one of the listed method names leaves processed false. The names are
        // matched exactly and are case-sensitive.
        if (CredentialStore.isLoggedIn() || skipLoginCheck) {
        } // if check needed, execute that Function.
        else if (methodname.equals("subscribeWalletService")
                || methodname.equals("activateWalletService") || methodname.equals("getWalletConfig")
                || methodname.equals("checkWalletUpdate") || methodname.equals("requestLogin")
                || methodname.equals("verifyLogin") || methodname.equals("resetWalletPin")
                || methodname.equals("verifyWalletPin") || methodname.equals("changeWalletPin")
                || methodname.equals("resetUserPassword") || methodname.equals("changeWalletPassword")
                || methodname.equals("loginUser") || methodname.equals("getServiceTnC")
                || methodname.equals("getSecurityQuestions") || methodname.equals("verifySecurityAnswer")
                || methodname.equals("registerPaypal") || methodname.equals("updatePaypal") || methodname.equals("isEmailRegistered")
                || methodname.equals("isLoginUser") || methodname.equals("getDefaultPaymentType")
                || methodname.equals("updatePayment") || methodname.equals("setCountryCode")) {
        } else {
            OSLog.i(TAG, "processLoginException due to logout(" + methodname + "):"+ CredentialStore.isLoggedIn());
            processed = true;
            // Without a Looper, processLogout runs at once, before executeFunction calls
            // notifyError. With a Looper, it is posted and runs after the current message, so the
            // error notification comes first.
            Looper looper = Looper.myLooper();

            if(looper == null) {
               walletCommand.processLogout();
            } else {
                new Handler(looper).post(new Runnable() {
                    @Override
                    public void run() {
                        walletCommand.processLogout();
                    }
                });
            }

        }
        return processed;
    }

    protected Context getContext() {
        return this.context;
    }

    /**
     * Every parameter must be non-null and non-empty. Parameters named pin, oldPin or newPin must
     * also be exactly five digits. For example, "1234" fails the length check and "12a45" fails
     * the digit check. The method name is used only in log text.
     */
    protected ErrorCode checkStringParameter(String mathod, String paramName, String value) {
        if (value == null || value.isEmpty()) {
            if (LOG_ENABLED) { OSLog.i(TAG, "Invalid Param(" + paramName + " can't be NULL):" + mathod); }
            return ErrorCode.INVALID_PARAMETER;
        } else if (paramName.equals("pin") || paramName.equals("oldPin") || paramName.equals("newPin")) {
            if (value.length() != 5) {
                if (LOG_ENABLED) { OSLog.i(TAG, "Invalid Param(" + paramName + " must be length 5):" + mathod); }
                return ErrorCode.INVALID_PARAMETER;
            } else if (!Pattern.matches("^[0-9]{5}", value)) { // Only Number
                if (LOG_ENABLED) { OSLog.i(TAG, "Invalid Param(" + paramName + " must be Only Number):" + mathod); }
                return ErrorCode.INVALID_PARAMETER;
            }
        }
        return ErrorCode.SUCCESS;
    }

    protected IMcsaResult executeFunction(String methodName, Class<?> callback, Object... parameters) {
        // A result that has finished no longer blocks new calls; only one that reports isRunning
        // does.
        if (this.runningResult != null && this.runningResult.isRunning()) {
            if (LOG_ENABLED) { OSLog.i(TAG, "CWP_API Busy, Cancelled:" + methodName); }
            return BUSY;
        }
        // Cleared before the new command is built, so a failure in this call leaves nothing stale
        // behind.
        this.runningResult = null;
        WalletCommand walletCommand = null;
        try {
            // The first public constructor with a matching parameter count is used, and argument
            // types are not checked beforehand. A type mismatch, a null passed for a primitive
            // parameter, or a class that is not a WalletCommand throws, and the catch below turns
            // that into EXCEPTION.
            for (Constructor<?> constructor : callback.getConstructors()) {
                if (constructor.getParameterTypes().length == parameters.length) {
                    walletCommand = (WalletCommand) constructor.newInstance(parameters);
                    break;
                }
            }
            if (walletCommand != null) {
                if (processLogoutIfNeeded(methodName, walletCommand)) {
                    // After a logout the command is told about error 1017. Control then falls
                    // through to the final release and ERROR.
                    walletCommand.notifyError(1017,
                            "processLoginException due to logout(" + methodName + ")");
                } else {
                    // On success the command is not released here; the returned result stays the
                    // caller's handle for cancel and stop.
                    IMcsaResult result = walletCommand.execute();
                    if (result != null) {
                        this.runningResult = result;
                        if (LOG_ENABLED) { OSLog.i(TAG, "-" + methodName + ":execute"); }
                        return result;
                    } else {

                        OSLog.i(TAG, "result null");

                        // A null result with REJECT status is reported as BUSY. Any other status
                        // falls through to release and ERROR.
                        if (walletCommand.getStatus() == WalletCommand.Status.REJECT) {
                            if (LOG_ENABLED) { OSLog.i(TAG, "-" + methodName + ":cancelled BUSY !!!!"); }
                            return BUSY;
                        }
                    }
                }
            } else {
                // No constructor had as many parameters as were passed, so no command exists and
                // there is nothing to release.
                if (LOG_ENABLED) { OSLog.i(TAG, "-" + methodName + ":fail-constructor miss"); }
                return ERROR;
            }

        } catch (Exception e) {
            // Covers the reflective construction, the logout handling and execute.
            if (LOG_ENABLED) { OSLog.e(TAG, "-" + methodName + ":fail", e); }
            if (walletCommand != null) {
                // Release is best-effort: its own exception is swallowed so that the caller still
                // receives EXCEPTION.
                try {
                    walletCommand.release();
                } catch (Exception e1) {
                }
            }
            e.printStackTrace();
            return EXCEPTION;
        }
        // Reached only after a logout or after a null result whose status was not REJECT.
        if (LOG_ENABLED) { OSLog.i(TAG, "-" + methodName + ":fail"); }
        if (walletCommand != null) {
            try {
                walletCommand.release();
            } catch (Exception e) {
            }
        }
        return ERROR;
    }
}
