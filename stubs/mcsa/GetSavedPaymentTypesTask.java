// Stand-in for the MCSA wallet SDK task that lists the user's saved payment types: no wallet service, so it answers as for an unregistered wallet (no payment type is saved).
package mcsa;

import android.content.Context;
import com.dramebex.wallet.service.fuelingpayment.listener.IGetSavedPaymentTypes;

public class GetSavedPaymentTypesTask extends WalletCommand {

    private final IGetSavedPaymentTypes listener;

    public GetSavedPaymentTypesTask(Context context, IGetSavedPaymentTypes listener) {
        super(listener);
        this.listener = listener;
    }

    @Override
    protected void answer() {
        listener.onComplete(new int[0]);
    }
}
