// Stand-in for the MCSA wallet SDK task that activates the wallet: signs a user registered here in by e-mail and password
// (and PIN, where one is given); any other answers with the wallet's error code (onError with its RetryInfo, none here).
package mcsa;

import android.content.Context;
import android.content.SharedPreferences;
import com.dramebex.wallet.service.wallet.listener.IActivateWalletService;
import com.dramebex.wallet.service.wallet.type.RetryInfo;
import com.dramebex.wallet.service.wallet.type.WalletUser;
import com.dramebex.wallet.type.WalletError;

public class ActivateWalletServiceTask extends WalletCommand {

    private final IActivateWalletService listener;
    private final WalletUser user;

    public ActivateWalletServiceTask(Context context, IActivateWalletService listener, WalletUser user, String language, String mno, String ssoUid, SharedPreferences preferences) {
        super(listener);
        this.listener = listener;
        this.user = user;
    }

    @Override
    protected void answer() {
        int error = CredentialStore.signIn(user.getEmail(), user.getPassword(), user.getPin());
        if (error == WalletError.SUCCESS) listener.onComplete(false);
        else listener.onError(error, (RetryInfo) null);
    }
}
