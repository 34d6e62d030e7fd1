/*
 * Handles UnionPay results from a CpPayloadUnionPayResponse result status. "2" is the only success
 * value, and no code is shown as a toast.
 */
package valbedor.errors;

import com.telnono.motoristphoenix.model.alvovio.CpPayloadUnionPayResponse;
import com.telnono.motoristphoenix.ui.alvovio.error.CpErrorApiName;
import error.ApiError;

import java.util.Arrays;
import java.util.List;

public class UnionPayErrorHandler extends CpErrorHandler {

    public UnionPayErrorHandler() {
        super(CpErrorApiName.PAY_WITH_UNIONPAY);
    }

    @Override
    protected List<String> getToastErrorCodes() {
        return Arrays.asList();
    }

    @Override
    protected List<String> getSuccessCodes() {
        // The status is compared as a string, so "2" must match exactly. A status such as "02"
        // would be treated as an error.
        return Arrays.asList("2");
    }

    @Override
    protected String extractErrorCode(ApiError error) {
        return ((CpPayloadUnionPayResponse) error.getPayload()).getResultStatus();
    }
}
