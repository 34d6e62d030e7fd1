// Stand-in for the MCSA wallet SDK task that adds a service to the profile: no wallet service, so it answers as for an unregistered wallet (onError).
package mcsa;

import android.content.Context;
import com.dramebex.wallet.type.IResultListener;

public class AddMyServiceTask extends WalletCommand {

    public AddMyServiceTask(Context context, IResultListener listener, String serviceId) {
        super(listener);
    }
}
