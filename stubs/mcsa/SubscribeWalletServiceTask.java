// Stand-in for the MCSA wallet SDK task that subscribes the user to the wallet: no wallet service, so it answers as for an unregistered wallet (onError).
package mcsa;

import android.content.Context;
import android.content.SharedPreferences;
import com.dramebex.wallet.service.wallet.type.QuestionAnswer;
import com.dramebex.wallet.service.wallet.type.WalletUser;
import com.dramebex.wallet.type.IResultListener;

public class SubscribeWalletServiceTask extends WalletCommand {

    public SubscribeWalletServiceTask(Context context, IResultListener listener, WalletUser user, String language, String mno, QuestionAnswer[] answers, String ssoUid, SharedPreferences preferences) {
        super(listener);
    }
}
