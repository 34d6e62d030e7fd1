// Stand-in for the MCSA wallet SDK's command base: the wallet service can't be had; a command that does not answer from the
// credential store answers as for an unregistered wallet.
package mcsa;

import android.os.Handler;
import android.os.Looper;

import com.dramebex.wallet.type.ErrorCode;
import com.dramebex.wallet.type.IMcsaResult;
import com.dramebex.wallet.type.IResultListener;
import com.dramebex.wallet.type.WalletError;

public abstract class WalletCommand implements IMcsaResult {

    public enum Status { READY, STARTED, REJECT }

    private final IResultListener listener;
    private Status status = Status.READY;

    protected WalletCommand(IResultListener listener) {
        this.listener = listener;
    }

    /**
     * Accepts the request and answers through the listener afterwards on the main thread, as the
     * service's reply would come.
     */
    public IMcsaResult execute() {
        status = Status.STARTED;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                answer();
            }
        });
        return this;
    }

    /** No wallet is registered for this user. */
    protected void answer() {
        notifyError(WalletError.ERR_NOT_REGISTERED_USER, "The wallet service is not available.");
    }

    public Status getStatus() {
        return status;
    }

    public void notifyError(int code, String message) {
        if (listener != null) listener.onError(code, message);
    }

    public void processLogout() {
        CredentialStore.setLoggedIn(false);
    }

    public void release() {
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public boolean cancel() {
        return false;
    }

    @Override
    public void stop() {
    }

    @Override
    public ErrorCode getErrorCode() {
        return ErrorCode.SUCCESS;
    }
}
