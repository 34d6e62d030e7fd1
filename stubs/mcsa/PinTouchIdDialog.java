// Stand-in for the MCSA wallet SDK's fingerprint prompt: asks the platform FingerprintManager and reports the outcome to the callback.
package mcsa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;

import java.util.ArrayList;

public class PinTouchIdDialog extends DialogFragment {

    public enum Mode { FINGERPRINT }

    public interface Callback {
        void onSuccess();

        void onFailure();
    }

    private FingerprintManager.CryptoObject cryptoObject;
    private Callback callback;
    private CancellationSignal cancellationSignal;

    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
    }

    public void setMode(Mode mode) {
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ArrayList<String> msgs = getArguments().getStringArrayList("PROMPT_MSGS");
        return new AlertDialog.Builder(getActivity()).setTitle(msgs.get(0)).setMessage(msgs.get(1))
                .setNegativeButton(android.R.string.cancel, (d, which) -> finish(false)).create();
    }

    @Override
    public void onResume() {
        super.onResume();
        cancellationSignal = new CancellationSignal();
        getActivity().getSystemService(FingerprintManager.class).authenticate(cryptoObject, cancellationSignal, 0,
                new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        finish(true);
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        finish(false);
                    }
                }, null);
    }

    @Override
    public void onPause() {
        cancellationSignal.cancel();
        super.onPause();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        finish(false);
    }

    private void finish(boolean success) {
        if (callback == null) return;
        Callback c = callback;
        callback = null;
        if (isAdded()) dismiss();
        if (success) c.onSuccess(); else c.onFailure();
    }
}
