// Stand-in for the MCSA wallet SDK task that changes the password: no wallet service, so it answers as for an unregistered wallet (onError).
package mcsa;

import android.content.Context;
import android.content.SharedPreferences;
import com.dramebex.wallet.type.IResultListener;

public class ChangeWalletPasswordTask extends WalletCommand {

    public ChangeWalletPasswordTask(Context context, IResultListener listener, String oldPassword, String newPassword, SharedPreferences preferences) {
        super(listener);
    }
}
