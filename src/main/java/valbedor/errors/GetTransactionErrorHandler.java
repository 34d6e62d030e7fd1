/*
 * Handles get-transaction-and-offer responses with base behaviour. It also offers a static retry
 * check that is broader than the create-merchant one.
 */
package valbedor.errors;

import com.telnono.motoristphoenix.ui.alvovio.error.CpError;
import com.telnono.motoristphoenix.ui.alvovio.error.CpErrorApiName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GetTransactionErrorHandler extends CpErrorHandler {

    public static boolean isRetryable(CpError cpError) {
        // An error is retryable when its API matches and either its code is listed or it carries
        // the unknown-code flag. The flag covers generic, validation and timeout errors, since
        // createGenericError, createValidationError and createTimeoutError all set it.
        return cpError.getApi()
                      .equals(CpErrorApiName.GET_TRANSACTION_AND_LOYALTY_OFFER) &&
               (getRetryableCodes().contains(cpError.getCode()) || cpError.isUnknownErrorCode());
    }

    public GetTransactionErrorHandler() {
        super(CpErrorApiName.GET_TRANSACTION_AND_LOYALTY_OFFER);
    }

    /**
     * Listed codes only matter when they come back through findErrorInList. Only errors built from
     * a matching config entry carry a non-null code.
     */
    private static List<String> getRetryableCodes() {
        return Arrays.asList(
                "SIP00009",
                "SIP00011",
                "SIP00012",
                "SIP00015",
                "SIP00016",
                "SIP00019",
                "FSR00099",
                "CPE00001",
                "CTT00001",
                "CTT00005",
                "SIP00022");
    }

    @Override
    protected List<String> getToastErrorCodes() {
        return Arrays.asList();
    }

    @Override
    protected List<String> getSuccessCodes() {
        return new ArrayList<>();
    }
}
