// Stand-in for the MCSA wallet SDK task that syncs the user's services: no wallet service, so it answers as for an unregistered wallet (onError).
package mcsa;

import android.content.Context;
import com.dramebex.wallet.service.spservice.type.SpMyService;
import com.dramebex.wallet.type.IResultListener;
import java.util.ArrayList;

public class SyncMyServiceTask extends WalletCommand {

    public SyncMyServiceTask(Context context, IResultListener listener, ArrayList<SpMyService> services) {
        super(listener);
    }
}
