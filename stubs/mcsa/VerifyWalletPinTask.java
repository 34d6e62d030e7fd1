// Stand-in for the MCSA wallet SDK task that verifies the PIN: no wallet service, so it answers as for an unregistered wallet (onError).
package mcsa;

import android.content.Context;
import android.content.SharedPreferences;
import com.dramebex.wallet.type.IResultListener;

public class VerifyWalletPinTask extends WalletCommand {

    public VerifyWalletPinTask(Context context, IResultListener listener, String pin, SharedPreferences preferences) {
        super(listener);
    }
}
