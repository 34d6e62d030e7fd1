/*
 * Classifies Alipay payment results for the shared handler. The code is read from the payload's
 * result status. "6001" is shown as a toast rather than a dialog, and four status values count as
 * success.
 */
package valbedor.errors;

import com.telnono.motoristphoenix.model.alvovio.CpPayloadAlipayResponse;
import com.telnono.motoristphoenix.ui.alvovio.error.CpErrorApiName;
import error.ApiError;

import java.util.Arrays;
import java.util.List;

public class AliPayErrorHandler extends CpErrorHandler {

    public AliPayErrorHandler() {
        super(CpErrorApiName.PAY_WITH_ALI_PAY);
    }

    @Override
    protected List<String> getToastErrorCodes() {
        return Arrays.asList("6001");
    }

    @Override
    protected List<String> getSuccessCodes() {
        return Arrays.asList("9000", "8000", "5000", "6004");
    }

    @Override
    protected String extractErrorCode(ApiError error) {
        // The payload must be a CpPayloadAlipayResponse. Any other type makes this cast throw
        // before the base class classifies the code.
        return ((CpPayloadAlipayResponse) error.getPayload()).getResultStatus();
    }
}
