// Stand-in for the MCSA wallet SDK task that resets the PIN: no wallet service, so it answers as for an unregistered wallet (onError).
package mcsa;

import android.content.Context;
import android.content.SharedPreferences;
import com.dramebex.wallet.service.wallet.type.QuestionAnswer;
import com.dramebex.wallet.type.IResultListener;

public class ResetWalletPinTask extends WalletCommand {

    public ResetWalletPinTask(Context context, IResultListener listener, String email, String password, QuestionAnswer[] answers, String ssoUid, String newPin, SharedPreferences preferences) {
        super(listener);
    }
}
