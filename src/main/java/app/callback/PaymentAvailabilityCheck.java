package app.callback;

import android.app.Activity;

import com.telnono.motoristphoenix.business.alvovio.AlvoVioBusiness;
import com.telnono.motoristphoenix.model.alvovio.PaymentMethod;

import java.util.List;

import ralsatra.GlobalH5ContainerFragment;
import callback.AnySuccessCallback;

/**
 * Skeletal implementation of a payment support availability check
 */
public abstract class PaymentAvailabilityCheck extends H5Callback {
    @Override
    protected void execute(Activity context, final GlobalH5ContainerFragment h5Context, String body) {
        AlvoVioBusiness.getInstance().retrievePaymentMethods(new AnySuccessCallback<List<PaymentMethod>>() {
            @Override
            public void onAnySuccess(List<PaymentMethod> result) {
                String response = Boolean.valueOf(anyMethodMatches(result)).toString();
                sendSuccessResponse(h5Context, response);
            }
        });
    }

    /**
     * Check if any one of the payment method matches a certain criterion
     *
     * @param paymentMethods the list of payment methods to be checked
     * @return true if any one of the payment method matches the criterion; false otherwise
     */
    protected boolean anyMethodMatches(List<PaymentMethod> paymentMethods) {
        for (PaymentMethod paymentMethod : paymentMethods) {
            if (matchesMethod(paymentMethod))
                return true;
        }

        return false;
    }

    /**
     * Check if a payment method matches a certain criterion
     *
     * @param paymentMethod the payment method to be checked
     * @return true if the criterion matches
     */
    abstract protected boolean matchesMethod(PaymentMethod paymentMethod);
}
