/*
 * Shows the title and message that WalletErrorMapper gives for a wallet error code, with a
 * contact-support button and a cancel button that logs out; the dialog cannot be cancelled, so one
 * of the two must be pressed.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.authentication.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.cynovia.common.T;
import com.cynovia.mgcommon.ui.customview.MGDialogFragment;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.ForgotPinSecurityQuestionListener;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper;

/**
 * The wallet error that ends a PIN reset (the account is locked): call support or log out.
 */
public class ErrorDialog extends MGDialogFragment {

    private ForgotPinSecurityQuestionListener listener;
    /**
     * The code is kept both in this field and in the arguments, because only the arguments survive
     * the fragment being recreated.
     */
    private int walletError;

    private static final String ARG_WALLET_ERROR = "walletError";

    public static ErrorDialog create(ForgotPinSecurityQuestionListener listener, int walletError) {
        ErrorDialog dialog = new ErrorDialog();
        dialog.listener = listener;
        dialog.walletError = walletError;
        Bundle args = new Bundle();
        args.putInt(ARG_WALLET_ERROR, walletError);
        dialog.setArguments(args);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // After a recreation the fields are back to their defaults, so the code is read back from
        // the arguments and the listener falls back to the hosting activity if it implements the
        // interface.
        if (getArguments() != null && getArguments().containsKey(ARG_WALLET_ERROR)) {
            walletError = getArguments().getInt(ARG_WALLET_ERROR);
        }
        if (listener == null && getActivity() instanceof ForgotPinSecurityQuestionListener) {
            listener = (ForgotPinSecurityQuestionListener) getActivity();
        }
        WalletErrorMapper.WalletError error = WalletErrorMapper.getError(walletError);
        return new AlertDialog.Builder(getActivity())
                .setTitle(error.title)
                .setMessage(error.message)
                .setPositiveButton(T.paymentsAccountLocked.contactUs, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // When no listener is found either way, pressing a button only dismisses
                        // the dialog.
                        if (listener != null) {
                            listener.onCallSupportClicked();
                        }
                    }
                })
                .setNegativeButton(T.paymentsAccountLocked.cancelButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel does more than close the dialog: it logs the user out.
                        if (listener != null) {
                            listener.onLogoutClicked();
                        }
                    }
                })
                .create();
    }
}
