/*
 * Shows the PIN change success dialog, which cannot be cancelled, so its single button is the way
 * out; that button sends the user back to the payments main menu through the listener.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.authentication.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.cynovia.common.T;
import com.cynovia.mgcommon.ui.customview.MGDialogFragment;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.ForgotPinSecurityQuestionListener;

/**
 * Tells that the new PIN is set; its button returns to the payments main menu.
 */
public class SuccessDialog extends MGDialogFragment {

    /**
     * This listener is not stored in the arguments, so it is null after the fragment is recreated.
     */
    private ForgotPinSecurityQuestionListener listener;

    public static SuccessDialog create(ForgotPinSecurityQuestionListener listener) {
        SuccessDialog dialog = new SuccessDialog();
        dialog.listener = listener;
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(T.paymentsAccountLocked.pinChangeSuccessTitle)
                .setMessage(T.paymentsAccountLocked.pinChangeSuccessMessage)
                .setPositiveButton(T.paymentsAccountLocked.pinChangeSuccessButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The target is resolved at click time: the listener passed to create,
                        // else the hosting activity if it implements the interface; with neither,
                        // the button only dismisses.
                        ForgotPinSecurityQuestionListener target = listener;
                        if (target == null && getActivity() instanceof ForgotPinSecurityQuestionListener) {
                            target = (ForgotPinSecurityQuestionListener) getActivity();
                        }
                        if (target != null) {
                            target.onReturnToMainMenu();
                        }
                    }
                })
                .create();
    }
}
