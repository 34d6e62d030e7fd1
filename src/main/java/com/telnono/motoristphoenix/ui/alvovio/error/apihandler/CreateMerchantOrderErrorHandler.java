/*
 * Handles failures of the create-merchant-order call with no message or silent codes, so every
 * coded failure ends on the payment error screen. isMerchantOrderError lets callers recognize a
 * CpError from this API whose code is one of four listed codes.
 */
package com.telnono.motoristphoenix.ui.alvovio.error.apihandler;

import com.telnono.motoristphoenix.ui.alvovio.error.CpError;
import com.telnono.motoristphoenix.ui.alvovio.error.CpErrorApiName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CreateMerchantOrderErrorHandler extends CpErrorHandler {

    private static List<String> merchantOrderErrorCodes() {
        return Arrays.asList("SIP00007", "SIP00008", "SIP00009", "WCT00003");
    }

    public static boolean isMerchantOrderError(CpError error) {
        // Generic errors carry a null code and so never count here.
        return error.getApi().equals(CpErrorApiName.CREATE_MERCHANT_ORDER) && merchantOrderErrorCodes().contains(error.getCode());
    }

    public CreateMerchantOrderErrorHandler() {
        super(CpErrorApiName.CREATE_MERCHANT_ORDER);
    }

    @Override
    protected List<String> getMessageCodes() {
        // currently no error code for merchant order
        return new ArrayList<>();
    }

    @Override
    protected List<String> getSilentCodes() {
        // currently no error code for merchant order. any error here is displayed.
        return new ArrayList<>();
    }
}
