/*
 * Picks the error handler for a failed payment API call, returning a new instance on every call.
 * Five API names have a handler, and any other value falls to the default branch and returns null,
 * so callers must check for it. A null apiName throws NullPointerException from the switch before
 * any case is tried.
 */
package com.telnono.motoristphoenix.ui.alvovio.error;

import com.telnono.motoristphoenix.ui.alvovio.error.apihandler.AliPayErrorHandler;
import com.telnono.motoristphoenix.ui.alvovio.error.apihandler.CreateMerchantOrderErrorHandler;
import com.telnono.motoristphoenix.ui.alvovio.error.apihandler.CpErrorHandler;
import com.telnono.motoristphoenix.ui.alvovio.error.apihandler.FinalizeTransactionErrorHandler;
import com.telnono.motoristphoenix.ui.alvovio.error.apihandler.GetTransactionErrorHandler;
import com.telnono.motoristphoenix.ui.alvovio.error.apihandler.WeChatPayErrorHandler;

public class CpApiHandlerFactory {

    public static CpErrorHandler createHandler(CpErrorApiName apiName) {
        switch (apiName) {

            case GET_TRANSACTION_AND_LOYALTY_OFFER:
                return new GetTransactionErrorHandler();

            case CREATE_MERCHANT_ORDER:
                return new CreateMerchantOrderErrorHandler();

            case PAY_WITH_ALI_PAY:
                return new AliPayErrorHandler();

            case PAY_WITH_WECHAT:
                return new WeChatPayErrorHandler();

            case FINALIZE_TRANSACTION_AND_OFFER:
                return new FinalizeTransactionErrorHandler();

            // Any API name not listed above ends here, for example one added to CpErrorApiName
            // later without its own case.
            default:
                return null;
        }
    }
}
