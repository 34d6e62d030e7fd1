// Stand-in for the MCSA wallet SDK task that lists the user's transactions: the wallet has taken no payment, so the
// signed-in user has none.
package mcsa;

import android.content.Context;
import com.dramebex.wallet.service.fuelingpayment.listener.IGetUserTransactions;
import com.dramebex.wallet.service.fuelingpayment.type.UserTransaction;

public class GetTransSummariesTask extends WalletCommand {

    private final IGetUserTransactions listener;

    public GetTransSummariesTask(Context context, String startDate, String endDate, IGetUserTransactions listener) {
        super(listener);
        this.listener = listener;
    }

    @Override
    protected void answer() {
        listener.onComplete(new UserTransaction[0]);
    }
}
