// Stand-in for the MCSA wallet SDK task that subscribes the user to the wallet: registers the user (password, PIN, security
// answers) in the credential store and signs it in; an e-mail already registered answers ERR_ALREADY_REGISTERED (onError).
package mcsa;

import android.content.Context;
import android.content.SharedPreferences;
import com.dramebex.wallet.service.wallet.listener.ISubscribeWalletService;
import com.dramebex.wallet.service.wallet.type.QuestionAnswer;
import com.dramebex.wallet.service.wallet.type.WalletUser;
import com.dramebex.wallet.type.WalletError;

public class SubscribeWalletServiceTask extends WalletCommand {

    private final ISubscribeWalletService listener;
    private final WalletUser user;
    private final QuestionAnswer[] answers;

    public SubscribeWalletServiceTask(Context context, ISubscribeWalletService listener, WalletUser user, String language, String mno, QuestionAnswer[] answers, String ssoUid, SharedPreferences preferences) {
        super(listener);
        this.listener = listener;
        this.user = user;
        this.answers = answers;
    }

    @Override
    protected void answer() {
        if (CredentialStore.register(user, answers)) listener.onComplete();
        else notifyError(WalletError.ERR_ALREADY_REGISTERED, "The e-mail is already registered.");
    }
}
