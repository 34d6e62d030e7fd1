// Stand-in for the MCSA wallet SDK task that sets the country code: keeps it in the credential store and reports it back.
package mcsa;

import android.content.Context;
import com.dramebex.wallet.service.wallet.listener.ISetCountryCode;

public class SetCountryCodeTask extends WalletCommand {

    private final ISetCountryCode listener;
    private final String countryCode;

    public SetCountryCodeTask(Context context, ISetCountryCode listener, String countryCode) {
        super(listener);
        this.listener = listener;
        this.countryCode = countryCode;
    }

    @Override
    protected void answer() {
        CredentialStore.setCountryCode(countryCode);
        listener.onComplete(countryCode);
    }
}
