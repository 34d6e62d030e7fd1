// Stand-in for the MCSA wallet SDK task that resets the password: no wallet service, so it answers as for an unregistered wallet (onError).
package mcsa;

import android.content.Context;
import android.content.SharedPreferences;
import com.dramebex.wallet.service.wallet.type.QuestionAnswer;
import com.dramebex.wallet.type.IResultListener;

public class ResetUserPasswordTask extends WalletCommand {

    public ResetUserPasswordTask(Context context, IResultListener listener, String email, QuestionAnswer[] answers, SharedPreferences preferences) {
        super(listener);
    }
}
