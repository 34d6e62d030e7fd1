/*
 * Reports whether UnionPay can be used: the inherited check fetches the payment methods, and this
 * class answers true only when the UnionPay app is installed and one of the methods is UnionPay.
 */
package app.callback;

import com.telnono.motoristphoenix.business.alvovio.unionpay.UnionPayAdapter;
import com.telnono.motoristphoenix.model.alvovio.PaymentMethod;

import java.util.List;

/**
 * Union Pay support availability check callback
 */
public class UnionPayAvailabilityCheck extends PaymentAvailabilityCheck {
    private boolean isUnionPayInstalled() {
        return UnionPayAdapter.isInstallUnionPay();
    }

    public static String getAvailabilityUrl() {
        return "sma://cf/uppayAvailabilityCheck";
    }

    @Override
    protected String getSuccessEvent() {
        return "onUnionPayAvailabilityChecked";
    }

    @Override
    protected String getErrorEvent() {
        return "CPAPIUnionPayAvailabilityCheckError";
    }

    @Override
    protected boolean matchesMethod(PaymentMethod paymentMethod) {
        return paymentMethod.isUnionPay();
    }

    @Override
    protected boolean anyMethodMatches(List<PaymentMethod> paymentMethods) {
        // Short-circuits, so when the app is not installed the list is not scanned and the page
        // gets 'false'.
        return isUnionPayInstalled() && super.anyMethodMatches(paymentMethods);
    }
}
