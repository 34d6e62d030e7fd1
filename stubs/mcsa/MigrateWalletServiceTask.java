// Stand-in for the MCSA wallet SDK task that migrates the wallet: no wallet service, so it answers as for an unregistered wallet (onError).
package mcsa;

import android.content.Context;
import com.dramebex.wallet.type.IResultListener;

public class MigrateWalletServiceTask extends WalletCommand {

    public MigrateWalletServiceTask(Context context, IResultListener listener, String ssoUid) {
        super(listener);
    }
}
