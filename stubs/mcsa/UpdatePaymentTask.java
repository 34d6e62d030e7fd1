// Stand-in for the MCSA wallet SDK task that updates a payment method: no wallet service, so it answers as for an unregistered wallet (onError).
package mcsa;

import android.content.Context;
import android.content.SharedPreferences;
import com.dramebex.wallet.type.IResultListener;

public class UpdatePaymentTask extends WalletCommand {

    public UpdatePaymentTask(Context context, IResultListener listener, String authCode, int paymentType, SharedPreferences preferences) {
        super(listener);
    }

    public UpdatePaymentTask(Context context, IResultListener listener, String authCode, int paymentType, int paymentScope, SharedPreferences preferences) {
        super(listener);
    }
}
