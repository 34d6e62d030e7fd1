/*
 * Handles failures of the pay-with-Alipay call through the shared CpErrorHandler flow, reading the
 * code from the Alipay payload's result status, showing one code as a plain message and treating
 * four codes as silent.
 */
package com.telnono.motoristphoenix.ui.alvovio.error.apihandler;

import com.telnono.motoristphoenix.model.alvovio.CpPayloadAlipayResponse;
import com.telnono.motoristphoenix.ui.alvovio.error.CpErrorApiName;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

import java.util.Arrays;
import java.util.List;

public class AliPayErrorHandler extends CpErrorHandler {

    public AliPayErrorHandler() {
        super(CpErrorApiName.PAY_WITH_ALI_PAY);
    }

    @Override
    protected String extractErrorCode(WebServiceFailure response) {
        // Assumes the non-null response object is a CpPayloadAlipayResponse; any other type throws
        // ClassCastException.
        return ((CpPayloadAlipayResponse) response.getResponseObject()).getResultStatus();
    }

    @Override
    protected List<String> getMessageCodes() {
        return Arrays.asList("6001");
    }

    @Override
    protected List<String> getSilentCodes() {
        return Arrays.asList("9000", "8000", "5000", "6004");
    }
}
