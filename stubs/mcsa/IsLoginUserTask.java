// Stand-in for the MCSA wallet SDK task that checks the login: no wallet service, so it answers as for an unregistered wallet (the user is not logged in).
package mcsa;

import android.content.Context;
import android.content.SharedPreferences;
import com.dramebex.wallet.service.wallet.listener.IIsLoginUser;
import com.dramebex.wallet.service.wallet.type.LoginInfo;

public class IsLoginUserTask extends WalletCommand {

    private final IIsLoginUser listener;

    public IsLoginUserTask(Context context, IIsLoginUser listener, SharedPreferences preferences) {
        super(listener);
        this.listener = listener;
    }

    @Override
    protected void answer() {
        listener.onComplete(new LoginInfo());
    }
}
