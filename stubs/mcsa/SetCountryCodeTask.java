// Stand-in for the MCSA wallet SDK task that sets the country code: no wallet service, so it answers as for an unregistered wallet (onError).
package mcsa;

import android.content.Context;
import com.dramebex.wallet.type.IResultListener;

public class SetCountryCodeTask extends WalletCommand {

    public SetCountryCodeTask(Context context, IResultListener listener, String countryCode) {
        super(listener);
    }
}
