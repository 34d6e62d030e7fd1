// Stand-in for the MCSA wallet SDK task that registers a payment method: no wallet service, so it answers as for an unregistered wallet (onError).
package mcsa;

import android.content.Context;
import android.content.SharedPreferences;
import com.dramebex.wallet.type.IResultListener;

public class RegisterPaymentTask extends WalletCommand {

    public RegisterPaymentTask(Context context, IResultListener listener, String authCode, int paymentType, SharedPreferences preferences) {
        super(listener);
    }

    public RegisterPaymentTask(Context context, IResultListener listener, String authCode, int paymentType, String isDefault, SharedPreferences preferences) {
        super(listener);
    }

    public RegisterPaymentTask(Context context, IResultListener listener, String authCode, int paymentType, String isDefault, int paymentScope, SharedPreferences preferences) {
        super(listener);
    }
}
