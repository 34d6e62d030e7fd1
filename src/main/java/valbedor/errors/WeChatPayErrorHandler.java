/*
 * Handles WeChat Pay results from a CpPayloadWeChatPayResponse result status. "-2" is the only
 * success value, and all errors use the dialog.
 */
package valbedor.errors;

import com.telnono.motoristphoenix.model.alvovio.CpPayloadWeChatPayResponse;
import com.telnono.motoristphoenix.ui.alvovio.error.CpErrorApiName;
import error.ApiError;

import java.util.Arrays;
import java.util.List;

public class WeChatPayErrorHandler extends CpErrorHandler {

    public WeChatPayErrorHandler() {
        super(CpErrorApiName.PAY_WITH_WECHAT);
    }

    @Override
    protected List<String> getToastErrorCodes() {
        return Arrays.asList();
    }

    @Override
    protected List<String> getSuccessCodes() {
        return Arrays.asList("-2");
    }

    @Override
    protected String extractErrorCode(ApiError error) {
        // The cast requires a WeChat response payload. A null status from it makes the base class
        // show the timeout error.
        return ((CpPayloadWeChatPayResponse) error.getPayload()).getResultStatus();
    }
}
