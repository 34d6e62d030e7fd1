// Stand-in for the MCSA wallet SDK task that checks whether an email is registered: reads the e-mail as the wallet service
// does (under the session key made from the initial data set's random) and looks it up among the users registered here.
package mcsa;

import android.content.Context;
import com.dramebex.cwp.api.util.ScrollCallbacks;
import com.dramebex.wallet.service.wallet.listener.IIsEmailRegistered;
import com.dramebex.wallet.type.WalletError;
import com.zenrevan.wallet.core.wks.crypto.Crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.spec.SecretKeySpec;

public class IsEmailRegisteredTask extends WalletCommand {

    private final IIsEmailRegistered listener;
    private final String encryptedEmail;
    private final String random;

    public IsEmailRegisteredTask(Context context, IIsEmailRegistered listener, String countryCode, String encryptedEmail, String random, int index) {
        super(listener);
        this.listener = listener;
        this.encryptedEmail = encryptedEmail;
        this.random = random;
    }

    @Override
    protected void answer() {
        // the session key: the random twice, the second half inverted
        byte[] half = ScrollCallbacks.decodeBase64(random);
        byte[] key = new byte[16];
        for (int i = 0; i < 16; i++) key[i] = (byte) (i < 8 ? half[i] : ~half[i - 8]);
        try {
            byte[] email = Crypto.decrypt(new SecretKeySpec(key, "DESede"), "DESede", ScrollCallbacks.decodeBase64(encryptedEmail), "DESede/CBC/PKCS5Padding");
            listener.onComplete(CredentialStore.isRegistered(new String(email, StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            notifyError(WalletError.ERR_CRYPTO_OPERATION_FAILED, e.getMessage());
        }
    }
}
