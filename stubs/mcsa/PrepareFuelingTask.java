// Stand-in for the MCSA wallet SDK task that prepares a paid fueling: no payment is ever taken, so the wallet answers that
// the PayPal wallet can't pay (onError, ERR_SHELL_PAYPAL_WALLET_ISSUE) and no pump is authorised.
package mcsa;

import android.content.Context;
import com.dramebex.wallet.service.fuelingpayment.type.PaymentToken;
import com.dramebex.wallet.type.IResultListener;
import com.dramebex.wallet.type.WalletError;

public class PrepareFuelingTask extends WalletCommand {

    public PrepareFuelingTask(Context context, String lat, String lon, String siteId, String pumpNumber, String price, int paymentType, PaymentToken paymentToken, int paymentScope, String cmid, IResultListener listener) {
        super(listener);
    }

    @Override
    protected void answer() {
        notifyError(WalletError.ERR_SHELL_PAYPAL_WALLET_ISSUE, "The wallet took no payment.");
    }
}
