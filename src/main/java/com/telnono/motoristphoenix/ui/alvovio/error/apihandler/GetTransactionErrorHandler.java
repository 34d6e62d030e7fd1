/*
 * Sets up CpErrorHandler for the get-transaction-and-loyalty-offer call, with four codes shown as
 * plain messages and none silent, and offers static checks that classify its failures.
 */
package com.telnono.motoristphoenix.ui.alvovio.error.apihandler;

import com.telnono.motoristphoenix.model.alvovio.CpErrorResponse;
import com.telnono.motoristphoenix.ui.alvovio.error.CpError;
import com.telnono.motoristphoenix.ui.alvovio.error.CpErrorApiName;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GetTransactionErrorHandler extends CpErrorHandler {

    private static List<String> transactionErrorCodes() {
        return Arrays.asList(
                "SIP00009", "SIP00011", "SIP00012", "SIP00015", "SIP00016", "SIP00019",
                "FSR00099", "CPE00001", "CTT00001", "CTT00005");
    }

    /**
     * Besides the ten listed codes, any generic error from this API counts, because
     * buildGenericError flags its errors as having an unknown code.
     */
    public static boolean isTransactionError(CpError error) {
        return error.getApi().equals(CpErrorApiName.GET_TRANSACTION_AND_LOYALTY_OFFER) &&
                (transactionErrorCodes().contains(error.getCode()) || error.isUnknownErrorCode());
    }

    /**
     * Requires a failure whose response object is a non-null CpErrorResponse, as it is cast
     * directly; a null error code returns false.
     */
    public static boolean hasTransactionErrorCode(WebServiceFailure response) {
        final CpErrorResponse errorResponse = (CpErrorResponse) response.getResponseObject();
        final String errorCode = errorResponse.getErrorCode();

        return errorCode != null && transactionErrorCodes().contains(errorCode);
    }

    public GetTransactionErrorHandler() {
        super(CpErrorApiName.GET_TRANSACTION_AND_LOYALTY_OFFER);
    }

    @Override
    protected List<String> getMessageCodes() {
        final String transactionErrorCode = "SIP00013";

        // Any of these codes that the config lookup matches is shown through displayError instead
        // of the payment error screen.
        return Arrays.asList(transactionErrorCode, "FSR00006", "FSR00012", "FSR00010");
    }

    @Override
    protected List<String> getSilentCodes() {
        // currently no error code for get transaction and loyalty offer. any error here is displayed.
        return new ArrayList<>();
    }
}
