// Stand-in for the MCSA wallet SDK task that gets a service's terms: no wallet service, so it answers as for an unregistered wallet (onError).
package mcsa;

import android.content.Context;
import com.dramebex.wallet.type.IResultListener;

public class GetServiceTnCTask extends WalletCommand {

    public GetServiceTnCTask(Context context, IResultListener listener, String serviceId) {
        super(listener);
    }
}
