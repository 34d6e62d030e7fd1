// Stand-in for the MCSA wallet SDK task that removes a payment method: no wallet service, so it answers as for an unregistered wallet (onError).
package mcsa;

import android.content.Context;
import com.dramebex.wallet.type.IResultListener;

public class RemovePaymentTask extends WalletCommand {

    public RemovePaymentTask(Context context, int paymentId, IResultListener listener) {
        super(listener);
    }
}
