// Stand-in for the MCSA wallet SDK task that gets the wallet configuration: no wallet service, so it answers as for an unregistered wallet (onError).
package mcsa;

import android.content.Context;
import android.content.SharedPreferences;
import com.dramebex.wallet.type.IResultListener;

public class GetWalletConfigTask extends WalletCommand {

    public GetWalletConfigTask(Context context, IResultListener listener, String countryCode, SharedPreferences preferences) {
        super(listener);
    }
}
