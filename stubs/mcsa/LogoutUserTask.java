// Stand-in for the MCSA wallet SDK task that logs the user out: no wallet service, so it answers as for an unregistered wallet (onError).
package mcsa;

import android.content.Context;
import android.content.SharedPreferences;
import com.dramebex.wallet.type.IResultListener;

public class LogoutUserTask extends WalletCommand {

    public LogoutUserTask(Context context, IResultListener listener, SharedPreferences preferences) {
        super(listener);
    }
}
