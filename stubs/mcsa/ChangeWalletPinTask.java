// Stand-in for the MCSA wallet SDK task that changes the PIN: changes the signed-in user's PIN in the credential store; a
// wrong old one answers ERR_INVALID_PIN (onError with its RetryInfo, none here).
package mcsa;

import android.content.Context;
import android.content.SharedPreferences;
import com.dramebex.wallet.service.wallet.listener.IChangeWalletPin;
import com.dramebex.wallet.service.wallet.type.RetryInfo;
import com.dramebex.wallet.type.WalletError;

public class ChangeWalletPinTask extends WalletCommand {

    private final IChangeWalletPin listener;
    private final String oldPin;
    private final String newPin;

    public ChangeWalletPinTask(Context context, IChangeWalletPin listener, String oldPin, String newPin, SharedPreferences preferences) {
        super(listener);
        this.listener = listener;
        this.oldPin = oldPin;
        this.newPin = newPin;
    }

    @Override
    protected void answer() {
        int error = CredentialStore.changePin(oldPin, newPin);
        if (error == WalletError.SUCCESS) listener.onComplete();
        else listener.onError(error, (RetryInfo) null);
    }
}
