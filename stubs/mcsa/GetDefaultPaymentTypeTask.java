// Stand-in for the MCSA wallet SDK task that gets the default payment type: no wallet service, so it answers as for an unregistered wallet (onError).
package mcsa;

import android.content.Context;
import com.dramebex.wallet.type.IResultListener;

public class GetDefaultPaymentTypeTask extends WalletCommand {

    public GetDefaultPaymentTypeTask(Context context, IResultListener listener) {
        super(listener);
    }
}
