// Stand-in for the MCSA wallet SDK task that logs the user in: signs a user registered here in by e-mail and password;
// any other answers with the wallet's error code (onError).
package mcsa;

import android.content.Context;
import android.content.SharedPreferences;
import com.dramebex.wallet.service.wallet.listener.ILoginUser;
import com.dramebex.wallet.type.WalletError;

public class LoginUserTask extends WalletCommand {

    private final ILoginUser listener;
    private final String email;
    private final String password;

    public LoginUserTask(Context context, ILoginUser listener, String email, String password, SharedPreferences preferences) {
        super(listener);
        this.listener = listener;
        this.email = email;
        this.password = password;
    }

    @Override
    protected void answer() {
        int error = CredentialStore.signIn(email, password, null);
        if (error == WalletError.SUCCESS) listener.onComplete();
        else notifyError(error, "The wallet refused the login.");
    }
}
