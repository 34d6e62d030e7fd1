// Stand-in for the MCSA wallet SDK task that checks whether an email is registered: no wallet service, so it answers as for an unregistered wallet (the email is not registered).
package mcsa;

import android.content.Context;
import com.dramebex.wallet.service.wallet.listener.IIsEmailRegistered;

public class IsEmailRegisteredTask extends WalletCommand {

    private final IIsEmailRegistered listener;

    public IsEmailRegisteredTask(Context context, IIsEmailRegistered listener, String countryCode, String encryptedEmail, String random, int index) {
        super(listener);
        this.listener = listener;
    }

    @Override
    protected void answer() {
        listener.onComplete(false);
    }
}
