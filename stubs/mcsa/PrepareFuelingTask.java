// Stand-in for the MCSA wallet SDK task that prepares a paid fueling: no wallet service, so it answers as for an unregistered wallet (onError).
package mcsa;

import android.content.Context;
import com.dramebex.wallet.service.fuelingpayment.type.PaymentToken;
import com.dramebex.wallet.type.IResultListener;

public class PrepareFuelingTask extends WalletCommand {

    public PrepareFuelingTask(Context context, String lat, String lon, String siteId, String pumpNumber, String price, int paymentType, PaymentToken paymentToken, int paymentScope, String cmid, IResultListener listener) {
        super(listener);
    }
}
