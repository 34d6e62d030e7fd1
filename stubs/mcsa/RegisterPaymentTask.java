// Stand-in for the MCSA wallet SDK task that registers a payment method: keeps the payment type for the signed-in user
// (the authorization code it is given is not checked, no payment provider is asked) and answers the registration.
package mcsa;

import android.content.Context;
import android.content.SharedPreferences;
import com.dramebex.wallet.service.fuelingpayment.listener.IRegisterPayment;
import com.dramebex.wallet.service.fuelingpayment.type.PaymentUser;
import com.dramebex.wallet.type.IResultListener;

public class RegisterPaymentTask extends WalletCommand {

    private final IResultListener listener;
    private final int paymentType;

    public RegisterPaymentTask(Context context, IResultListener listener, String authCode, int paymentType, SharedPreferences preferences) {
        super(listener);
        this.listener = listener;
        this.paymentType = paymentType;
    }

    public RegisterPaymentTask(Context context, IResultListener listener, String authCode, int paymentType, String isDefault, SharedPreferences preferences) {
        this(context, listener, authCode, paymentType, preferences);
    }

    public RegisterPaymentTask(Context context, IResultListener listener, String authCode, int paymentType, String isDefault, int paymentScope, SharedPreferences preferences) {
        this(context, listener, authCode, paymentType, preferences);
    }

    @Override
    protected void answer() {
        CredentialStore.addPaymentType(paymentType);
        ((IRegisterPayment) listener).onComplete(new PaymentUser());
    }
}
