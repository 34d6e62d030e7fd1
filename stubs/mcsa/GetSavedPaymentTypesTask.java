// Stand-in for the MCSA wallet SDK task that lists the user's saved payment types: the ones the signed-in user attached
// here (none at first).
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
        listener.onComplete(CredentialStore.getPaymentTypes());
    }
}
