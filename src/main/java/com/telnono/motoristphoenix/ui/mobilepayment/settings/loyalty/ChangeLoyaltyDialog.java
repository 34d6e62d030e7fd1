/*
 * A yes or no dialog about changing the loyalty card. Yes calls onAuthenticate and no calls
 * onDismiss on the listener set through setListener, and either button also closes the dialog.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.settings.loyalty;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.cynovia.common.T;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.mgcommon.ui.customview.MGDialogFragment;

/**
 * Asks whether to change the loyalty card: yes signs in with another card, no closes the dialog.
 */
public class ChangeLoyaltyDialog extends MGDialogFragment {

    /**
     * Set only through the setter, not kept in the fragment's arguments, so a dialog created again
     * without a setter call has no listener.
     */
    private DialogListener listener;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(T.paymentsSettingsLoyaltyLogin.changeCard)
                .setPositiveButton(T.generalAlerts.buttonYes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without a listener, each button only closes the dialog.
                        if (listener != null) {
                            listener.onAuthenticate();
                        }
                    }
                })
                .setNegativeButton(T.generalAlerts.buttonNo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onDismiss();
                        }
                    }
                })
                .create();
    }
}
