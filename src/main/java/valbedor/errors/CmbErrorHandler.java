/*
 * Handles CMB payment results by reading the result status from a CpPayloadCMBResponse payload.
 * With empty success and toast lists, every non-null code is an error and always appears in a
 * dialog.
 */
package valbedor.errors;

import com.telnono.motoristphoenix.model.alvovio.CpPayloadCMBResponse;
import com.telnono.motoristphoenix.ui.alvovio.error.CpErrorApiName;
import error.ApiError;

import java.util.Arrays;
import java.util.List;

public class CmbErrorHandler extends CpErrorHandler {

    public CmbErrorHandler() {
        super(CpErrorApiName.PAY_WITH_CMB);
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
        // Overrides the base extraction, which would also accept CpErrorResponse payloads. Only
        // the CMB response type is accepted here.
        return ((CpPayloadCMBResponse) error.getPayload()).getResultStatus();
    }
}
