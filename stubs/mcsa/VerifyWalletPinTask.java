// Stand-in for the MCSA wallet SDK task that verifies the PIN: checks it against the signed-in user's PIN; a wrong one
// answers ERR_INVALID_PIN (onError with a RetryInfo without counts: the stand-in locks no PIN).
package mcsa;

import android.content.Context;
import android.content.SharedPreferences;
import com.dramebex.wallet.service.wallet.listener.IVerifyPin;
import com.dramebex.wallet.service.wallet.type.RetryInfo;
import com.dramebex.wallet.type.WalletError;

public class VerifyWalletPinTask extends WalletCommand {

    private final IVerifyPin listener;
    private final String pin;

    public VerifyWalletPinTask(Context context, IVerifyPin listener, String pin, SharedPreferences preferences) {
        super(listener);
        this.listener = listener;
        this.pin = pin;
    }

    @Override
    protected void answer() {
        if (CredentialStore.isPin(pin)) listener.onComplete();
        else listener.onError(WalletError.ERR_INVALID_PIN, new RetryInfo());
    }
}
