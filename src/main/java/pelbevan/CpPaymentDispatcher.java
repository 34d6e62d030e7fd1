package pelbevan;

import com.telnono.motoristphoenix.ui.alvovio.error.CpErrorApiName;

import valbedor.errors.AliPayErrorHandler;
import valbedor.errors.B2CErrorHandler;
import valbedor.errors.CmbErrorHandler;
import valbedor.errors.CpErrorHandler;
import valbedor.errors.CreateMerchantErrorHandler;
import valbedor.errors.FinalizeTransactionErrorHandler;
import valbedor.errors.GetTransactionErrorHandler;
import valbedor.errors.UninstallErrorHandler;
import valbedor.errors.UnionPayErrorHandler;
import valbedor.errors.WeChatPayErrorHandler;

/**
 * A factory for dispatching different methods requests to corresponding error handling.
 */
public class CpPaymentDispatcher {

    /**
     * Return {@link CpErrorHandler} related to chosen method call.
     *
     * @param apiName name of method call
     * @return Method handler class of type {@link CpErrorHandler},
     * or null if method handler for chosen name doesn't exist
     */
    public static CpErrorHandler createHandler(CpErrorApiName apiName) {

        // A null apiName throws NullPointerException at this switch instead of returning null.
        switch (apiName) {

            // Each call builds a new handler instance, so no state is shared between calls.
            case GET_TRANSACTION_AND_LOYALTY_OFFER:
                return new GetTransactionErrorHandler();

            case CREATE_MERCHANT_ORDER:
                return new CreateMerchantErrorHandler();

            case PAY_WITH_ALI_PAY:
                return new AliPayErrorHandler();

            case PAY_WITH_WECHAT:
                return new WeChatPayErrorHandler();

            case PAY_WITH_CMB:
                return new CmbErrorHandler();

            case PAY_WITH_B2C:
                return new B2CErrorHandler();

            case FINALIZE_TRANSACTION_AND_OFFER:
                return new FinalizeTransactionErrorHandler();

            case CMB_UNINSTALL:
                return new UninstallErrorHandler();

            case PAY_WITH_UNIONPAY:
                return new UnionPayErrorHandler();
        }

        // Reached for any CpErrorApiName constant without a case above, so callers must handle a
        // null result.
        return null;
    }

}
