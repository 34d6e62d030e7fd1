/*
 * Turns a failed payment web service call into a CpError that is shown on a BaseActivity and
 * passed to an ErrorListener, with each subclass fixing the API it serves. handleFailure takes the
 * timeout path when the failure has no response object; otherwise handleErrorCode reads a code
 * through extractErrorCode and sorts it into a reportable, timeout, silent or generic case.
 * Reportable codes are looked up in the payment error codes of AppState's local config by code and
 * API name, falling back to a generic error. Subclasses supply the message and silent code lists
 * and may override extraction.
 */
package com.telnono.motoristphoenix.ui.alvovio.error.apihandler;

import com.telnono.motoristphoenix.model.alvovio.CpErrorResponse;
import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.telnono.motoristphoenix.model.alvovio.CpPayloadResultable;
import com.telnono.motoristphoenix.ui.alvovio.error.CpError;
import com.telnono.motoristphoenix.ui.alvovio.error.CpErrorApiName;
import com.cynovia.common.AppState;
import com.cynovia.common.T;
import com.cynovia.common.model.paymenterrorcode.PaymentErrorCodes;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.common.util.StringHelper;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

import java.util.HashMap;
import java.util.List;

/**
 * Handles API error response objects and maps them into CP errors.
 */
public abstract class CpErrorHandler {

    /**
     * Used to pick the generic and timeout texts, to match config entries, as the api of every
     * CpError built here, and as the "status" attribute of reports.
     */
    private CpErrorApiName apiName;

    public CpErrorHandler(CpErrorApiName apiName) {
        //Each extending class passes the API it handles, so the errors and reports know which API is failing.
        this.apiName = apiName;
    }

    //Getting an error from the API, the response object is derived from the error model that the API has.
    // Without a response object it is handled as a timeout. Errors passed to onError of the errorlistener
    // are also shown in the UI.
    public void handleFailure(final BaseActivity view,
                              final CpPayload payload,
                              final WebServiceFailure response,
                              ErrorListener errorListener) {
        // A null listener becomes no-op callbacks, so later steps can call onError and
        // onSilentError without null checks.
        errorListener = withDefaultListener(errorListener);

        if (hasErrorResponse(response)) {
            handleErrorCode(view, payload, response, errorListener);
        } else {
            showTimeoutError(view, errorListener);
        }
    }

    protected boolean hasErrorResponse(WebServiceFailure response) {
        return response.getResponseObject() != null;
    }

    //Default callbacks. Listeners can manage the error.
    protected ErrorListener withDefaultListener(ErrorListener errorListener) {
        if (errorListener == null) {
            errorListener = new ErrorListener() {
                @Override
                public void onError(CpError error) {
                }

                @Override
                public void onSilentError() {
                }
            };
        }

        return errorListener;
    }

    //For every API, we will have 2 error handlers.
    //1.Reportable errors
    //2.Silent error.
    protected void handleErrorCode(BaseActivity view,
                                   CpPayload payload,
                                   WebServiceFailure response,
                                   ErrorListener errorListener) {
        // The code may be null; isReportableError then rejects it and the null-code branch below
        // treats it as a timeout.
        String errorCode = extractErrorCode(response);

        if (isReportableError(errorCode, response)) {
            // Then you are going to check for the error code.
            // 1. check if it is on some list
            // 2. check if you can find it from locals
            // 3. if it is not found, a generic error is built.
            final CpError error = buildError(errorCode);
            showError(view, error, errorListener);
        } else if (errorCode == null) {
            showTimeoutError(view, errorListener);
        } else if (getSilentCodes().contains(errorCode)) {
            // ERROR CASE if list has sucess, would be a success.
            errorListener.onSilentError();

        } else {
            // Reached only for a non-null, non-silent code with a non-null HTTP status other than
            // 200; for example, code "X" with status 500 gets the generic error and skips the
            // config lookup.
            final CpError error = buildGenericError();
            showError(view, error, errorListener);
        }

        // Runs after every branch, including the silent and null-code ones, so a report can carry
        // a null errorCode; payload must not be null.
        reportError(payload.getStationId(), errorCode);
    }

    protected boolean isReportableError(String errorCode, WebServiceFailure response) {
        // Reportable means the code is present, not silent, and the HTTP status is either absent
        // or exactly 200.
        return errorCode != null
                && !getSilentCodes().contains(errorCode)
                && (response.getHttpStatus() == null
                || response.getHttpStatus() != null
                && response.getHttpStatus() == 200);
    }

    protected void showError(BaseActivity view, CpError error, ErrorListener errorListener) {

        // Codes listed by getMessageCodes get a plain message through displayError; every other
        // code, including the null code of generic errors, gets the payment error screen, and the
        // listener hears about the error either way.
        if (getMessageCodes().contains(error.getCode())) {
            view.displayError(error.getMessage());
        } else {
            view.showPaymentError(error);
        }

        errorListener.onError(error);
    }

    protected void showTimeoutError(BaseActivity view, ErrorListener errorListener) {
        final CpError timeoutError = buildTimeoutError();
        // Timeouts always go to showPaymentError, never through the message-code check.
        view.showPaymentError(timeoutError);
        errorListener.onError(timeoutError);
    }

    protected String extractErrorCode(WebServiceFailure response) {
        Object responseObject = response.getResponseObject();

        // A CpErrorResponse yields its error code; any other object is cast to CpPayloadResultable
        // for its result status and throws ClassCastException if it is neither.
        return (responseObject instanceof CpErrorResponse)
                ? ((CpErrorResponse) responseObject).getErrorCode()
                : ((CpPayloadResultable) responseObject).getResultStatus();
    }

    protected CpError buildError(String errorCode) {
        CpError cpError;

        // A missing local config or code list yields the generic error instead of failing.
        if (AppState.getLocalConfig() == null || AppState.getLocalConfig().getPaymentErrorCodes() == null) {
            cpError = buildGenericError();
        } else {
            cpError = buildErrorFromCodes(errorCode, AppState.getLocalConfig().getPaymentErrorCodes());
        }

        return cpError;
    }

    protected CpError buildErrorFromCodes(String errorCode, List<PaymentErrorCodes> codes) {
        final int size = codes.size();

        CpError cpError = null;

        // The first entry matching both code and API wins; for example, errorCode "A" skips an
        // entry for "A" that belongs to another API and keeps scanning.
        for (int i = 0; i < size; ++i) {
            final PaymentErrorCodes code = codes.get(i);

            if (matchesErrorCode(errorCode, code)) {
                // The config message is passed to StringHelper.format together with the matched
                // code.
                cpError = new CpError(code.getCode(),
                        code.getTitle(),
                        StringHelper.format(code.getMessage(), code.getCode()),
                        T.generalAlerts.alertButtonOk,
                        apiName);

                break;
            }
        }

        if (cpError == null) {
            cpError = buildGenericError();
        }

        return cpError;
    }

    protected boolean matchesErrorCode(String errorCode, PaymentErrorCodes code) {
        // Config entries need a non-null code and API, since both are dereferenced; the API is
        // compared with the enum's toString.
        return code.getCode().equals(errorCode) && code.getApi().equals(apiName.toString());
    }

    protected abstract List<String> getMessageCodes();

    protected abstract List<String> getSilentCodes();

    /**
     * Generic errors carry a null code and are flagged as unknown, which
     * GetTransactionErrorHandler.isTransactionError relies on; APIs without a case, such as
     * PAY_WITH_WECHAT, get an empty message.
     */
    protected CpError buildGenericError() {
        final String title = T.paymentsError.genericTitle;
        String message = "";

        switch (getApiName()) {
            case GET_TRANSACTION_AND_LOYALTY_OFFER:
                message = T.paymentsError.getTransactionGeneric;
                break;

            case CREATE_MERCHANT_ORDER:
                message = T.paymentsError.createMerchantGeneric;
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

        final CpError error = new CpError(null, title, message, T.generalAlerts.alertButtonOk, apiName);
        error.setUnknownErrorCode(true);
        return error;
    }

    protected CpError buildTimeoutError() {
        final String title = T.paymentsError.timeoutTitle;
        String message = "";

        // Unlike the generic switch, PAY_WITH_ALI_PAY has no case here, so Alipay and WeChat
        // timeouts carry an empty message.
        switch (getApiName()) {
            case GET_TRANSACTION_AND_LOYALTY_OFFER:
                message = T.paymentsError.getTransactionTimeout;
                break;

            case CREATE_MERCHANT_ORDER:
                message = T.paymentsError.createMerchantTimeout;
                break;

            case FINALIZE_TRANSACTION_AND_OFFER:
                message = T.paymentsError.finalizeTransactionTimeout;
                break;

            default:
                break;
        }

        final CpError error = new CpError(null, title, message, T.generalAlerts.alertButtonOk, apiName);
        error.setUnknownErrorCode(true);
        return error;
    }

    protected CpErrorApiName getApiName() {
        return apiName;
    }

    //Send the error to the reporting propritary tool.
    private void reportError(String stationId, String statusCode) {
        // Recorded under the event name "CPTransactionError", with the API name in "status" and
        // the extracted code in "errorCode".
        final HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("status", apiName.toString());
        attributes.put("errorCode", statusCode);
        attributes.put("stationId", stationId);

        CrashReporting.getInstance().recordLoyaltyEvent(attributes, true, "CPTransactionError");
    }

    /**
     * Exactly one callback fires per handleFailure: onSilentError for silent codes, onError for
     * every other case, timeouts included.
     */
    public interface ErrorListener {
        void onError(CpError error);

        void onSilentError();
    }
}
