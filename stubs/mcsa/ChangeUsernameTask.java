// Stand-in for the MCSA wallet SDK task that changes the username: no wallet service, so it answers as for an unregistered wallet (onError).
package mcsa;

import android.content.Context;
import com.dramebex.wallet.service.wallet.type.QuestionAnswer;
import com.dramebex.wallet.type.IResultListener;

public class ChangeUsernameTask extends WalletCommand {

    public ChangeUsernameTask(Context context, IResultListener listener, String newUsername, QuestionAnswer answer) {
        super(listener);
    }
}
