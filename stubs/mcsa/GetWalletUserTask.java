// Stand-in for the MCSA wallet SDK task that gets the wallet user: answers the signed-in user's details as registered here.
package mcsa;

import android.content.Context;
import com.dramebex.wallet.service.wallet.listener.IGetWalletUser;

public class GetWalletUserTask extends WalletCommand {

    private final IGetWalletUser listener;

    public GetWalletUserTask(Context context, IGetWalletUser listener) {
        super(listener);
        this.listener = listener;
    }

    @Override
    protected void answer() {
        listener.onComplete(CredentialStore.getUser());
    }
}
