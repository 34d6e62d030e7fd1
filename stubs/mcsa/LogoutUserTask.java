// Stand-in for the MCSA wallet SDK task that logs the user out: signs the user out of the credential store.
package mcsa;

import android.content.Context;
import android.content.SharedPreferences;
import com.dramebex.wallet.service.wallet.listener.ILogoutUser;

public class LogoutUserTask extends WalletCommand {

    private final ILogoutUser listener;

    public LogoutUserTask(Context context, ILogoutUser listener, SharedPreferences preferences) {
        super(listener);
        this.listener = listener;
    }

    @Override
    protected void answer() {
        CredentialStore.signOut();
        listener.onComplete();
    }
}
