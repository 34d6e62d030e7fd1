// Stand-in for the MCSA wallet SDK task that updates the wallet user: keeps the signed-in user's new names, loyalty id and
// opt-ins in the credential store.
package mcsa;

import android.content.Context;
import com.dramebex.wallet.service.wallet.listener.IUpdateWalletUser;
import com.dramebex.wallet.service.wallet.type.WalletUser;

public class UpdateWalletUserTask extends WalletCommand {

    private final IUpdateWalletUser listener;
    private final WalletUser user;

    public UpdateWalletUserTask(Context context, IUpdateWalletUser listener, WalletUser user) {
        super(listener);
        this.listener = listener;
        this.user = user;
    }

    @Override
    protected void answer() {
        CredentialStore.updateUser(user);
        listener.onComplete();
    }
}
