/*
 * Builds an error dialog fragment with a fixed title, a fixed message and one OK button, and hands
 * the given close listener to it. The dialog cannot be cancelled, so the OK button is the only way
 * to close it, and pressing it calls the listener.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.dialogs.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.cynovia.common.T;
import com.cynovia.common.ui.common.DialogCloseListener;
import com.cynovia.mgcommon.ui.customview.MGDialogFragment;

/**
 * The dialog telling that Android Pay cannot be used; closing it tells the listener.
 */
public final class ErrorDialogFactory {

    private ErrorDialogFactory() {
    }

    public static MGDialogFragment newDialog(DialogCloseListener listener) {
        AndroidPayErrorDialog dialog = new AndroidPayErrorDialog();
        // The listener lives only in this field and is set only here; the click handler checks it
        // for null.
        dialog.listener = listener;
        return dialog;
    }

    public static class AndroidPayErrorDialog extends MGDialogFragment {

        private DialogCloseListener listener;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // A back press or a touch outside the dialog does not close it.
            setCancelable(false);
            return new AlertDialog.Builder(getActivity())
                    .setTitle(T.paymentsAndroidPay.errorTitle)
                    .setMessage(T.paymentsAndroidPay.androidPayMissing)
                    .setPositiveButton(T.generalAlerts.buttonOk, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (listener != null) {
                                listener.onClose();
                            }
                        }
                    })
                    .create();
        }
    }
}
