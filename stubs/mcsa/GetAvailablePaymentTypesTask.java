// Stand-in for the MCSA wallet SDK task that lists the payment types on offer: the wallet offers PayPal (1), the one a
// user can attach here (Google's wallet is never ready to pay).
package mcsa;

import android.content.Context;
import com.dramebex.wallet.service.fuelingpayment.listener.IGetAvailablePaymentTypes;

public class GetAvailablePaymentTypesTask extends WalletCommand {

    private final IGetAvailablePaymentTypes listener;

    public GetAvailablePaymentTypesTask(Context context, IGetAvailablePaymentTypes listener) {
        super(listener);
        this.listener = listener;
    }

    @Override
    protected void answer() {
        listener.onComplete(new int[] {1});
    }
}
