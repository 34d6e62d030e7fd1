/*
 * Mutable holder for a list of payment methods; the setter stores the reference and the getter
 * returns it as is, or null if never set.
 */
package app.china.payments;

import com.telnono.motoristphoenix.model.alvovio.PaymentMethod;

import java.util.List;

public class PaymentMethodHolder
{
    List<PaymentMethod> paymentMethods;

    public List<PaymentMethod> getPaymentMethods()
    {
        return paymentMethods;
    }

    public void setPaymentMethods(List<PaymentMethod> paymentMethods)
    {
        this.paymentMethods = paymentMethods;
    }
}
