// Stand-in for the MCSA wallet SDK task that logs the user in: no wallet service, so it answers as for an unregistered wallet (onError).
package mcsa;

import android.content.Context;
import android.content.SharedPreferences;
import com.dramebex.wallet.type.IResultListener;

public class LoginUserTask extends WalletCommand {

    public LoginUserTask(Context context, IResultListener listener, String email, String password, SharedPreferences preferences) {
        super(listener);
    }
}
