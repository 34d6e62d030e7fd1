// Stand-in for the MCSA wallet SDK task that gets a car verification code: no wallet service, so it answers as for an unregistered wallet (onError).
package mcsa;

import android.content.Context;
import com.dramebex.wallet.type.IResultListener;

public class GetVerificationCodeTask extends WalletCommand {

    public GetVerificationCodeTask(Context context, String carName, IResultListener listener) {
        super(listener);
    }
}
