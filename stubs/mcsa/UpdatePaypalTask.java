// Stand-in for the MCSA wallet SDK task that updates the PayPal payment: no wallet service, so it answers as for an unregistered wallet (onError).
package mcsa;

import android.content.Context;
import android.content.SharedPreferences;
import com.dramebex.wallet.type.IResultListener;

public class UpdatePaypalTask extends WalletCommand {

    public UpdatePaypalTask(Context context, IResultListener listener, String authCode, SharedPreferences preferences) {
        super(listener);
    }
}
