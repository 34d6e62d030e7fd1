// Stand-in for the MCSA wallet SDK task that changes the PIN: no wallet service, so it answers as for an unregistered wallet (onError).
package mcsa;

import android.content.Context;
import android.content.SharedPreferences;
import com.dramebex.wallet.type.IResultListener;

public class ChangeWalletPinTask extends WalletCommand {

    public ChangeWalletPinTask(Context context, IResultListener listener, String oldPin, String newPin, SharedPreferences preferences) {
        super(listener);
    }
}
