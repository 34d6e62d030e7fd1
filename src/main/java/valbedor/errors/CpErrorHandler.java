/*
 * Turns a payment API response into one outcome: success, a configured error, a generic error, a
 * validation error or a timeout. It then reports the transaction with its station id and error
 * code to crash reporting. Each subclass fixes the API name and supplies its success codes and
 * toast codes. Some subclasses also change how the code is pulled from the payload. handleResponse
 * is the entry point. It chooses a branch in processResponse, builds a CpError through findError
 * or one of the create methods, shows it through the activity, and ends by calling the callback.
 */
package valbedor.errors;

import com.telnono.motoristphoenix.model.alvovio.CpErrorResponse;
import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.telnono.motoristphoenix.model.alvovio.CpPayloadResultable;
import com.telnono.motoristphoenix.ui.alvovio.error.CpError;
import com.telnono.motoristphoenix.ui.alvovio.error.CpErrorApiName;
import com.cynovia.common.T;
import com.cynovia.common.model.paymenterrorcode.PaymentErrorCodes;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.crashreporting.CrashReporting;
import app.session.AppSession;
import error.ApiError;

import java.util.HashMap;
import java.util.List;

public abstract class CpErrorHandler {

    /**
     * The API name tags every CpError built here. It picks the generic and timeout messages, and
     * its string form must equal a configured entry's api for that entry to match.
     */
    private CpErrorApiName apiName;

    public CpErrorHandler(CpErrorApiName apiName) {
        this.apiName = apiName;
    }

    /**
     * The extras map carries the API name, the code and the station. The code may be null when the
     * timeout branch was taken.
     */
    private void reportTransactionError(String stationId, String errorCode) {
        final HashMap<String, Object> extras = new HashMap<>();
        extras.put("status", apiName.toString());
        extras.put("errorCode", errorCode);
        extras.put("stationId", stationId);
        CrashReporting.getInstance().recordLoyaltyEvent(extras, true, "CPTransactionError");
    }

    protected CpError findError(String errorCode) {
        // If the local config or its error-code list is missing, no lookup is done and the generic
        // error for this API is returned.
        if (AppSession.getLocalConfig() != null &&
                AppSession.getLocalConfig().getPaymentErrorCodes() != null) {
            return findErrorInList(errorCode, AppSession.getLocalConfig().getPaymentErrorCodes());
        } else {
            return createGenericError();
        }
    }

    /**
     * The first entry matching both code and API wins. The entry's message is formatted with its
     * own code, and the OK button label is fixed.
     */
    protected CpError findErrorInList(String errorCode, List<PaymentErrorCodes> errors) {
        final int size = errors.size();
        for (int i = 0; i < size; i++) {
            PaymentErrorCodes error = errors.get(i);
            if (matchesErrorCode(errorCode, error)) {
                return new CpError(
                        error.getCode(),
                        error.getTitle(),
                        StringUtils.format(error.getMessage(), error.getCode()),
                        T.generalAlerts.alertButtonOk,
                        apiName);
            }
        }
        return createGenericError();
    }

    protected boolean matchesErrorCode(String errorCode, PaymentErrorCodes error) {
        // The same code configured under another API does not match. For example, an entry for
        // "6001" under a different API is skipped by the Alipay handler.
        return error.getCode().equals(errorCode) &&
               error.getApi().equals(apiName.toString());
    }

    protected CpError createGenericError() {
        final String title = T.paymentsError.genericTitle;
        String message = "";
        // Only four API names have a generic message. Any other name, such as WeChat or UnionPay,
        // keeps the empty message.
        switch (getApiName()) {
            case CREATE_MERCHANT_ORDER:
                message = T.paymentsError.createMerchantGeneric;
                break;
            case GET_TRANSACTION_AND_LOYALTY_OFFER:
                message = T.paymentsError.getTransactionGeneric;
                break;
            case PAY_WITH_ALI_PAY:
                message = T.paymentsError.alipayGeneric;
                break;
            case FINALIZE_TRANSACTION_AND_OFFER:
                message = T.paymentsError.finalizeTransactionGeneric;
                break;
            default:
                break;
        }
        final CpError cpError = new CpError(null,
                title, message,
                T.generalAlerts.alertButtonOk, apiName);
        // The unknown-code flag marks errors that did not come from the config list.
        // GetTransactionErrorHandler.isRetryable treats flagged errors as retryable.
        cpError.setUnknownErrorCode(true);
        return cpError;
    }

    /**
     * The title and message are fixed literals rather than translated strings. The code is null,
     * so the error is shown in a dialog unless a subclass lists null as a toast code.
     */
    protected CpError createValidationError() {
        final String title = T.paymentsError.genericTitle;
        String message = "非常抱歉，由于系统问题无法完成本次交易，请前往店内收银台寻求帮助(413)。";
        final CpError cpError = new CpError(null, "验证出错",
                message, T.generalAlerts.alertButtonOk, apiName);
        cpError.setUnknownErrorCode(true);
        return cpError;
    }

    protected CpError createTimeoutError() {
        final String title = T.paymentsError.timeoutTitle;
        String message = "";
        // PAY_WITH_ALI_PAY has no case here, so an Alipay timeout shows an empty message.
        switch (getApiName()) {
        case CREATE_MERCHANT_ORDER:
            message = T.paymentsError.createMerchantTimeout;
            break;
        case GET_TRANSACTION_AND_LOYALTY_OFFER:
            message = T.paymentsError.getTransactionTimeout;
            break;
        case FINALIZE_TRANSACTION_AND_OFFER:
            message = T.paymentsError.finalizeTransactionTimeout;
            break;
        default:
            break;
        }
        final CpError cpError = new CpError(null,
                title, message,
                T.generalAlerts.alertButtonOk, apiName);
        cpError.setUnknownErrorCode(true);
        return cpError;
    }

    /**
     * The error argument must be non-null. Without a payload the call goes straight to the timeout
     * error, skipping code extraction and reporting.
     */
    public void handleResponse(BaseActivity activity,
                               CpPayload body,
                               ApiError error,
                               Callback callback) {
        final Callback safeCallback = nonNullCallback(callback);
        if (hasPayload(error)) {
            processResponse(activity, body, error, safeCallback);
        } else {
            showTimeoutError(activity, safeCallback);
        }
    }

    protected boolean hasPayload(ApiError error) {
        return error.getPayload() != null;
    }

    /**
     * Substituting a no-op callback lets later steps call the callback without null checks.
     */
    protected Callback nonNullCallback(Callback callback) {
        if (callback != null) {
            return callback;
        } else {
            return new Callback() {
                @Override
                public void onError(CpError error) {
                }

                @Override
                public void onSuccess() {
                }
            };
        }
    }

    protected void processResponse(BaseActivity activity,
                                   CpPayload body,
                                   ApiError error,
                                   Callback callback) {
        // The checks run in order. For example, code "413" always gives the validation error.
        // Alipay code "6001" with HTTP 200 is looked up in the config. A null code means timeout.
        // Alipay "9000" means success. A code such as "X" with status 500 gets the generic error.
        final String errorCode = extractErrorCode(error);
        if ("413".equals(errorCode)) {
            showValidationError(activity, createValidationError(), callback);
        } else if (isFailure(errorCode, error)) {
            showError(activity, findError(errorCode), callback);
        } else if (errorCode == null) {
            showTimeoutError(activity, callback);
        } else if (getSuccessCodes().contains(errorCode)) {
            callback.onSuccess();
        } else {
            showError(activity, createGenericError(), callback);
        }
        // The report runs after every branch, including success. body must therefore be non-null
        // here.
        reportTransactionError(body.getStationId(), errorCode);
    }

    protected boolean isFailure(String errorCode, ApiError error) {
        // The code counts as a failure only if it is non-null and not a success code. With an
        // empty success list, every non-null code under status null or 200 counts.
        return errorCode != null && !getSuccessCodes().contains(errorCode) &&
               // only a missing or 200 HTTP status counts as a payment failure
               (error.getStatusCode() == null
                       || error.getStatusCode() != null && error.getStatusCode().intValue() == 200);
    }

    /**
     * The payload must be a CpErrorResponse or a CpPayloadResultable. Any other type makes the
     * second cast throw.
     */
    protected String extractErrorCode(ApiError error) {
        final Object payload = error.getPayload();
        if (payload instanceof CpErrorResponse) {
            return ((CpErrorResponse) payload).getErrorCode();
        } else {
            return ((CpPayloadResultable) payload).getResultStatus();
        }
    }

    protected void showError(BaseActivity activity, CpError error, Callback callback) {
        // Codes on the toast list go through onTagChanged with just the message. Every other error
        // opens the payment error dialog. The callback runs in both cases.
        if (getToastErrorCodes().contains(error.getCode())) {
            activity.onTagChanged(error.getMessage());
        } else {
            activity.showPaymentError(error);
        }
        callback.onError(error);
    }

    protected void showValidationError(BaseActivity activity, CpError error, Callback callback) {
        if (getToastErrorCodes().contains(error.getCode())) {
            activity.onTagChanged(error.getMessage());
        } else {
            activity.showPaymentError(error);
        }
        callback.onError(error);
    }

    /**
     * A timeout always uses the dialog, never the toast list, because its code is null.
     */
    protected void showTimeoutError(BaseActivity activity, Callback callback) {
        final CpError createTimeoutError = createTimeoutError();
        activity.showPaymentError(createTimeoutError);
        callback.onError(createTimeoutError);
    }

    /**
     * Codes in this list make processResponse report success instead of an error.
     */
    protected abstract List<String> getSuccessCodes();

    protected abstract List<String> getToastErrorCodes();

    protected CpErrorApiName getApiName() {
        return apiName;
    }

    /**
     * Each handleResponse call that completes without an exception invokes exactly one of these
     * methods.
     */
    public interface Callback {
        void onSuccess();

        void onError(CpError error);
    }
}
