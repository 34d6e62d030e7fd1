// Stand-in for the MCSA wallet SDK task that lists the payment types on offer: no wallet service, so it answers as for an unregistered wallet (onError).
package mcsa;

import android.content.Context;
import com.dramebex.wallet.type.IResultListener;

public class GetAvailablePaymentTypesTask extends WalletCommand {

    public GetAvailablePaymentTypesTask(Context context, IResultListener listener) {
        super(listener);
    }
}
