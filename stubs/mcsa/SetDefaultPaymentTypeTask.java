// Stand-in for the MCSA wallet SDK task that sets the default payment type: no wallet service, so it answers as for an unregistered wallet (onError).
package mcsa;

import android.content.Context;
import com.dramebex.wallet.type.IResultListener;

public class SetDefaultPaymentTypeTask extends WalletCommand {

    public SetDefaultPaymentTypeTask(Context context, int paymentType, int applyFor, IResultListener listener) {
        super(listener);
    }
}
