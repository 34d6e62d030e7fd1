/*
 * Shows a sign-in prompt whose two buttons forward to a DialogListener set beforehand. A listener
 * must be set before either button is pressed. Dismissing the dialog by back or an outside touch
 * calls neither listener method, because only the button clicks are wired.
 */
package com.telnono.motoristphoenix.ui.loyalty.myoffers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.cynovia.common.T;
import com.cynovia.common.ui.common.DialogListener;

/**
 * Asks a signed-out user to sign in before the loyalty offers show: sign in confirms, cancel
 * cancels.
 */
public class LoginRequiredDialog extends DialogFragment {

    /**
     * Receives exactly one of onConfirmed or onCancelled for each button press.
     */
    private DialogListener listener;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(T.myOffersList.alertTitleSignIn)
                .setPositiveButton(T.myOffersList.alertButtonSignIn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The AlertDialog dismisses itself after either button, so the listener
                        // needs no dismiss call.
                        listener.onConfirmed();
                    }
                })
                .setNegativeButton(T.myOffersList.alertButtonCancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the cancel button reaches onCancelled; other ways of closing the
                        // dialog call nothing.
                        listener.onCancelled();
                    }
                })
                .create();
    }
}
