/*
 * Sets up CpErrorHandler for the pay-with-WeChat call, reading the code from the WeChat payload's
 * result status; no code takes the plain message path and only "-2" is silent.
 */
package com.telnono.motoristphoenix.ui.alvovio.error.apihandler;

import com.telnono.motoristphoenix.model.alvovio.CpPayloadWeChatPayResponse;
import com.telnono.motoristphoenix.ui.alvovio.error.CpErrorApiName;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

import java.util.Arrays;
import java.util.List;

public class WeChatPayErrorHandler extends CpErrorHandler {

    public WeChatPayErrorHandler() {
        super(CpErrorApiName.PAY_WITH_WECHAT);
    }

    @Override
    protected String extractErrorCode(WebServiceFailure response) {
        return ((CpPayloadWeChatPayResponse) response.getResponseObject()).getResultStatus();
    }

    @Override
    protected List<String> getMessageCodes() {
        return Arrays.asList();
    }

    @Override
    protected List<String> getSilentCodes() {
        return Arrays.asList("-2");
    }
}
