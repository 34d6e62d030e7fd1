// Stand-in for the MCSA wallet SDK task that gets the security questions: no wallet service, so it answers as for an unregistered wallet (onError).
package mcsa;

import android.content.Context;
import com.dramebex.wallet.type.IResultListener;

public class GetSecurityQuestionsTask extends WalletCommand {

    public GetSecurityQuestionsTask(Context context, IResultListener listener) {
        super(listener);
    }

    public GetSecurityQuestionsTask(Context context, IResultListener listener, String countryCode, String username, Integer index) {
        super(listener);
    }
}
