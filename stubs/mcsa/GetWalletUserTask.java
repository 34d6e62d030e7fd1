// Stand-in for the MCSA wallet SDK task that gets the wallet user: no wallet service, so it answers as for an unregistered wallet (onError).
package mcsa;

import android.content.Context;
import com.dramebex.wallet.type.IResultListener;

public class GetWalletUserTask extends WalletCommand {

    public GetWalletUserTask(Context context, IResultListener listener) {
        super(listener);
    }
}
