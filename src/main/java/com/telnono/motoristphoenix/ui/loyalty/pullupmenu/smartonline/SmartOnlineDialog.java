/*
 * A DialogFragment that builds an alert with a sign-in title and a single OK button; the OK tap
 * calls onConfirmed on the listener if one was set.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.cynovia.common.T;
import com.cynovia.common.ui.common.DialogListener;

/**
 * Tells a user who opened a SmartOnline offer link that signing in shows the offer; its button
 * reports to the listener.
 */
public class SmartOnlineDialog extends DialogFragment {

    /**
     * Held only in memory, so a dialog the framework recreates has none; hence the null check in
     * the click handler.
     */
    private DialogListener dialogListener;

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // No message and no negative button; tapping OK also dismisses the dialog, as AlertDialog
        // buttons do.
        return new AlertDialog.Builder(getActivity())
                .setTitle(T.myOffersList.alertTitleSignIn)
                .setPositiveButton(T.myOffersList.alertButtonOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialogListener != null) {
                            dialogListener.onConfirmed();
                        }
                    }
                })
                .create();
    }
}
