// Stand-in for the MCSA wallet SDK task that cancels a fueling: no wallet service, so it answers as for an unregistered wallet (onError).
package mcsa;

import android.content.Context;
import com.dramebex.wallet.type.IResultListener;

public class CancelFuelingTask extends WalletCommand {

    public CancelFuelingTask(Context context, String transactionId, IResultListener listener) {
        super(listener);
    }
}
