// Stand-in for the MCSA wallet SDK task that gets a transaction's details: no wallet service, so it answers as for an unregistered wallet (onError).
package mcsa;

import android.content.Context;
import com.dramebex.wallet.type.IResultListener;

public class GetTransDetailTask extends WalletCommand {

    public GetTransDetailTask(Context context, String transactionId, IResultListener listener) {
        super(listener);
    }
}
