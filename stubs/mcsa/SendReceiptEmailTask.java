// Stand-in for the MCSA wallet SDK task that sends a receipt email: no wallet service, so it answers as for an unregistered wallet (onError).
package mcsa;

import android.content.Context;
import com.dramebex.wallet.type.IResultListener;

public class SendReceiptEmailTask extends WalletCommand {

    public SendReceiptEmailTask(Context context, String transactionId, IResultListener listener) {
        super(listener);
    }
}
