// Stand-in for the MCSA wallet SDK task that changes the password: changes the signed-in user's password in the credential
// store; a wrong old one answers ERR_INVALID_PASSWORD (onError with its RetryInfo, none here).
package mcsa;

import android.content.Context;
import android.content.SharedPreferences;
import com.dramebex.wallet.service.wallet.listener.IChangeWalletPassword;
import com.dramebex.wallet.service.wallet.type.RetryInfo;
import com.dramebex.wallet.type.WalletError;

public class ChangeWalletPasswordTask extends WalletCommand {

    private final IChangeWalletPassword listener;
    private final String oldPassword;
    private final String newPassword;

    public ChangeWalletPasswordTask(Context context, IChangeWalletPassword listener, String oldPassword, String newPassword, SharedPreferences preferences) {
        super(listener);
        this.listener = listener;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    protected void answer() {
        int error = CredentialStore.changePassword(oldPassword, newPassword);
        if (error == WalletError.SUCCESS) listener.onComplete();
        else listener.onError(error, (RetryInfo) null);
    }
}
