/*
 * Answers the page's Alipay availability request: the inherited check fetches the payment methods
 * and sends the string true under onAlipayAvailabilityChecked when any method is Alipay, otherwise
 * false.
 */
package app.callback;

import com.telnono.motoristphoenix.model.alvovio.PaymentMethod;

/**
 * Alipay support availability check callback
 */
public class AlipayAvailabilityCheck extends PaymentAvailabilityCheck {
    public static String getAvailabilityUrl() {
        return "sma://cf/alipayAvailabilityCheck";
    }

    @Override
    protected String getSuccessEvent() {
        return "onAlipayAvailabilityChecked";
    }

    @Override
    protected String getErrorEvent() {
        return "CPAPIAlipayAvailabilityCheckError";
    }

    @Override
    protected boolean matchesMethod(PaymentMethod paymentMethod) {
        return paymentMethod.isAlipay();
    }
}
