// Stand-in for the MCSA wallet SDK task that activates the wallet: no wallet service, so it answers as for an unregistered wallet (onError).
package mcsa;

import android.content.Context;
import android.content.SharedPreferences;
import com.dramebex.wallet.service.wallet.type.WalletUser;
import com.dramebex.wallet.type.IResultListener;

public class ActivateWalletServiceTask extends WalletCommand {

    public ActivateWalletServiceTask(Context context, IResultListener listener, WalletUser user, String language, String mno, String ssoUid, SharedPreferences preferences) {
        super(listener);
    }
}
