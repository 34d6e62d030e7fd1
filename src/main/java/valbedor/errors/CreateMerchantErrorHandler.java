/*
 * Handles create-merchant-order responses with the base extraction and no success or toast codes.
 * A static check tells callers which resulting errors may be retried.
 */
package valbedor.errors;

import com.telnono.motoristphoenix.ui.alvovio.error.CpError;
import com.telnono.motoristphoenix.ui.alvovio.error.CpErrorApiName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CreateMerchantErrorHandler extends CpErrorHandler {

    public CreateMerchantErrorHandler() {
        super(CpErrorApiName.CREATE_MERCHANT_ORDER);
    }

    private static List<String> getRetryableCodes() {
        return Arrays.asList("SIP00007", "SIP00008", "SIP00009", "WCT00003");
    }

    @Override
    protected List<String> getSuccessCodes() {
        return new ArrayList<>();
    }

    public static boolean isRetryable(CpError cpError) {
        // Only errors tagged with this API and carrying one of the four codes qualify. Generic and
        // timeout errors have a null code, so they are never retryable here.
        return cpError.getApi().equals(CpErrorApiName.CREATE_MERCHANT_ORDER) &&
               getRetryableCodes().contains(cpError.getCode());
    }

    @Override
    protected List<String> getToastErrorCodes() {
        return new ArrayList<>();
    }
}
