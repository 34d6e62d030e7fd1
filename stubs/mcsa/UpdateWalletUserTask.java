// Stand-in for the MCSA wallet SDK task that updates the wallet user: no wallet service, so it answers as for an unregistered wallet (onError).
package mcsa;

import android.content.Context;
import com.dramebex.wallet.service.wallet.type.WalletUser;
import com.dramebex.wallet.type.IResultListener;

public class UpdateWalletUserTask extends WalletCommand {

    public UpdateWalletUserTask(Context context, IResultListener listener, WalletUser user) {
        super(listener);
    }
}
