// Stand-in for the MCSA wallet SDK task that changes the username: moves the signed-in user to the new e-mail in the
// credential store; an e-mail already registered answers ERR_ALREADY_REGISTERED (onError).
package mcsa;

import android.content.Context;
import com.dramebex.wallet.service.wallet.listener.IChangeUsername;
import com.dramebex.wallet.service.wallet.type.QuestionAnswer;
import com.dramebex.wallet.type.WalletError;

public class ChangeUsernameTask extends WalletCommand {

    private final IChangeUsername listener;
    private final String newUsername;

    public ChangeUsernameTask(Context context, IChangeUsername listener, String newUsername, QuestionAnswer answer) {
        super(listener);
        this.listener = listener;
        this.newUsername = newUsername;
    }

    @Override
    protected void answer() {
        int error = CredentialStore.changeEmail(newUsername);
        if (error == WalletError.SUCCESS) listener.onComplete(new String[] {newUsername});
        else notifyError(error, "The e-mail is registered already.");
    }
}
