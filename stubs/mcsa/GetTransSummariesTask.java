// Stand-in for the MCSA wallet SDK task that lists the user's transactions: no wallet service, so it answers as for an unregistered wallet (onError).
package mcsa;

import android.content.Context;
import com.dramebex.wallet.type.IResultListener;

public class GetTransSummariesTask extends WalletCommand {

    public GetTransSummariesTask(Context context, String startDate, String endDate, IResultListener listener) {
        super(listener);
    }
}
