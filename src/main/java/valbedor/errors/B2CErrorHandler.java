/*
 * Handles B2C payment results. The code is read from the name-value pairs nested in a
 * PayResultBean payload. There are no success or toast codes, so every non-null code ends up as an
 * error.
 */
package valbedor.errors;

import com.telnono.motoristphoenix.model.alvovio.PayResultBean;
import com.telnono.motoristphoenix.ui.alvovio.error.CpErrorApiName;
import error.ApiError;

import java.util.Arrays;
import java.util.List;

public class B2CErrorHandler extends CpErrorHandler {

    public B2CErrorHandler() {
        super(CpErrorApiName.PAY_WITH_B2C);
    }

    @Override
    protected List<String> getToastErrorCodes() {
        return Arrays.asList();
    }

    @Override
    protected List<String> getSuccessCodes() {
        return Arrays.asList();
    }

    @Override
    protected String extractErrorCode(ApiError error) {
        // The cast requires a PayResultBean payload. getNamevaluePairs must return non-null, or
        // the chained call throws.
        final PayResultBean response = (PayResultBean) error.getPayload();
        return response.getNamevaluePairs().getErrorCode();
    }
}
